/*
 * Creates ConversationsRepository instances, which need no dependencies. create always returns the
 * one factory held by InstanceHolder, while get and newInstance build a new repository on each
 * call.
 */
package com.alleren.base.repository;

import dagger.internal.Factory;

public final class ConversationsRepository_Factory implements Factory<ConversationsRepository> {
    @Override
    public ConversationsRepository get() {
        return newInstance();
    }

    public static ConversationsRepository_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ConversationsRepository newInstance() {
        return new ConversationsRepository();
    }

    /**
     * The nested holder class creates the shared factory only when create first touches it.
     */
    private static final class InstanceHolder {
        private static final ConversationsRepository_Factory INSTANCE = new ConversationsRepository_Factory();

        static ConversationsRepository_Factory getInstance() {
            return INSTANCE;
        }
    }
}
