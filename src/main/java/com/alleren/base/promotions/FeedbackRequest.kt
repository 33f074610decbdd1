package com.alleren.base.promotions

import diagnostics.DiagnosticsSource
import zendesk.support.CreateRequest

/** The support ticket that carries the user's feedback (RateAppBottomSheetFragment sends it). */
fun DiagnosticsSource.buildRequest(subject: String, description: String, attachments: List<String>?, tags: List<String>): CreateRequest =
    CreateRequest().apply {
        this.subject = subject
        this.description = description
        this.attachments = attachments
        this.tags = tags
    }
