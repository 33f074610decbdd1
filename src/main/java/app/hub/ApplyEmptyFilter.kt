package app.hub


object ApplyEmptyFilter {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        // Does nothing unless scope.state is ReviewSelfies; selfies, token and timestamps carry over
        // unchanged.
        val review = scope.state as? CaptureState.ReviewSelfies ?: return
        scope.state = (
            CaptureState.UploadSelfie(
                selfies = review.selfies,
                uploadId = review.reviewToken,
                cameraProperties = review.cameraProperties,
                startSelfieTimestamp = review.startSelfieTimestamp,
                backState = scope.currentState(true),
            )
        )
    }
}
