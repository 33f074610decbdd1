/*
 * Fetch resource holding a list of event view objects, which counts as having data only when the
 * list is non-empty.
 */
package com.alleren.base.repository

import app.messages.EventViewObject

class SharedMediaResource : FetchResource<List<EventViewObject>>() {
    override fun hasData(): Boolean {
        return data.isEmpty().not()
    }

    override fun getData(): List<EventViewObject> {
        return super.getData() as List<EventViewObject>
    }
}
