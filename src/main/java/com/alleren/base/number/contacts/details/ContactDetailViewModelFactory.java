/*
 * A Dagger `Factory` that builds a `ContactDetailViewModel` from a provider of the repository.
 * Each `get` call resolves the repository from the provider and returns a new view model.
 */
package com.alleren.base.number.contacts.details;

import javax.inject.Provider;

import com.alleren.base.repository.contacts.ContactDetailRepository;

import dagger.internal.Factory;

public final class ContactDetailViewModelFactory implements Factory {
    private final Provider repositoryProvider;

    public ContactDetailViewModelFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ContactDetailViewModelFactory create(Provider repositoryProvider) {
        return new ContactDetailViewModelFactory(repositoryProvider);
    }

    public static ContactDetailViewModel newInstance(ContactDetailRepository repository) {
        return new ContactDetailViewModel(repository);
    }

    @Override
    public ContactDetailViewModel get() {
        // The provider is a raw type, so the value it returns is cast to the repository type
        // before it is passed on.
        return newInstance((ContactDetailRepository) repositoryProvider.get());
    }
}
