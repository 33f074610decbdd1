/*
 * Asks the Play review API for review info and, when that request completes, either launches the
 * review flow on the given activity or logs the failure.
 */
package app.ratings

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import android.app.Activity
import android.content.Context
import app.analytics.ErrorLogger
import com.google.android.gms.tasks.Task

class InAppReviewHelper(private val context: Context) {

    fun requestReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(context)
        // The listener runs later, so the activity may be finishing by then, which is why the
        // callback checks it again.
        reviewManager.requestReviewFlow().addOnCompleteListener {
                task -> onReviewFlowComplete(activity, reviewManager, task)
        }
    }

    private fun onReviewFlowComplete(activity: Activity, reviewManager: ReviewManager, task: Task<*>) {
        // The flow starts only if the activity is not finishing. Otherwise, the task's exception is
        // logged.
        if (task.isSuccessful && !activity.isFinishing) {
            reviewManager.launchReviewFlow(activity, task.result as ReviewInfo)
        } else {
            // If the request succeeded but the activity is finishing, the exception is null, so
            // nothing is logged.
            task.exception?.let { ErrorLogger.logException(it) }
        }
    }
}
