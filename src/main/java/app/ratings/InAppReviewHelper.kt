package app.ratings

import A6.b_2
import A6.c_2
import A6.d_2
import android.app.Activity
import android.content.Context
import app.analytics.ErrorLogger
import com.google.android.gms.tasks.Task

class InAppReviewHelper(private val context: Context) {

    fun requestReview(activity: Activity) {
        val reviewManager = d_2.a(context)
        // The listener runs after the request task completes, not inside this call.
        reviewManager.a().addOnCompleteListener {
                task -> onReviewFlowComplete(activity, reviewManager, task)
        }
    }

    private fun onReviewFlowComplete(activity: Activity, reviewManager: c_2, task: Task<*>) {
        // The flow starts only if the activity is not finishing. Otherwise, k() of the task is
        // logged.
        if (task.p() && !activity.isFinishing) {
            reviewManager.b(activity, task.l() as b_2)
        } else {
            ErrorLogger.logException(task.k())
        }
    }
}
