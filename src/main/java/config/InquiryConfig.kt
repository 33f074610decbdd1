package config

/** The identity SDK's settings for running inquiries, handed to each inquiry's view model and component. */
class InquiryConfig
