package app.ratings

/** The signal that the conversations screen may ask for a store rating now (ConversationViewModel.numberLiveDataView). */
object RateAppState
