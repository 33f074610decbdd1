package drafts

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.alleren.base.core.platform.jobServices.SaveDraftTextWorker

/** Hands the draft to SaveDraftTextWorker, which stores it on the conversation off the main thread. */
class ContextAwareUseCaseImpl(private val context: Context) : ContextAwareUseCase {
    override fun save(conversationId: String?, phoneId: String?, text: String?) {
        val data = workDataOf("XTRAS_CONVERSATION_ID" to conversationId, "XTRAS_PHONE_ID" to phoneId, "DRAFT_TEXT" to text)
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<SaveDraftTextWorker>().setInputData(data).build())
    }
}
