package com.alleren.base.number.contacts.details;

import Cc.a_2;

import com.alleren.base.repository.contacts.ContactDetailRepository;

import hc.d_2;

public final class ContactDetailViewModelFactory implements d_2 {
    private final a_2 repositoryProvider;

    public ContactDetailViewModelFactory(a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ContactDetailViewModelFactory create(a_2 repositoryProvider) {
        return new ContactDetailViewModelFactory(repositoryProvider);
    }

    public static ContactDetailViewModel newInstance(ContactDetailRepository repository) {
        return new ContactDetailViewModel(repository);
    }

    @Override
    public ContactDetailViewModel get() {
        // Each get() fetches the repository from the provider and builds a new view model; the
        // cast fails if the provider yields another type.
        return newInstance((ContactDetailRepository) repositoryProvider.get());
    }
}
