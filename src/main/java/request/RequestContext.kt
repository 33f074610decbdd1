package request

import android.content.Context

/**
 * What a load request knows of where it runs: the context whose resources it reads.
 */
class RequestContext(val context: Context)
