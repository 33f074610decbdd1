package com.alleren.base.home

/** What a tel: or sms: link asks for: a call or a text to the other party's number. */
class LinkAction(val otherNumber: String)
