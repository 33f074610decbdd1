package app.hub

import pa.r_2

object ApplyEmptyFilter {
    fun applyToState(scope: r_2.c_2) {
        // Does nothing unless scope.c() is ReviewSelfies; selfies, token and timestamps carry over
        // unchanged.
        val review = scope.c() as? CaptureState.ReviewSelfies ?: return
        scope.e(
            CaptureState.UploadSelfie(
                selfies = review.selfies,
                reviewToken = review.reviewToken,
                cameraProperties = review.cameraProperties,
                startSelfieTimestamp = review.startSelfieTimestamp,
                updateSelfieOptions = scope.previousState(true),
            ),
        )
    }
}
