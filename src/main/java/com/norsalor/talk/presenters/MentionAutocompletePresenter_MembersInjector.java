/*
 * Fills the ncApi and userUtils fields of a MentionAutocompletePresenter from two providers. The
 * constructor or create stores the providers. injectMembers takes one value from each provider and
 * passes it to the matching static setter. Other code can also call those setters directly to set
 * a single field.
 */
package com.norsalor.talk.presenters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MentionAutocompletePresenter_MembersInjector implements MembersInjector<MentionAutocompletePresenter> {
  private final Provider<NcApi> ncApiProvider;

  private final Provider<UserUtils> userUtilsProvider;

  public MentionAutocompletePresenter_MembersInjector(Provider<NcApi> ncApiProvider,
      Provider<UserUtils> userUtilsProvider) {
    this.ncApiProvider = ncApiProvider;
    this.userUtilsProvider = userUtilsProvider;
  }

  public static MembersInjector<MentionAutocompletePresenter> create(
      Provider<NcApi> ncApiProvider, Provider<UserUtils> userUtilsProvider) {
    return new MentionAutocompletePresenter_MembersInjector(ncApiProvider, userUtilsProvider);
  }

  @Override
  public void injectMembers(MentionAutocompletePresenter instance) {
    // Each call asks both providers again, so whether presenters share an instance depends on how
    // the providers were built.
    injectNcApi(instance, ncApiProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
  }

  public static void injectNcApi(MentionAutocompletePresenter instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }

  public static void injectUserUtils(MentionAutocompletePresenter instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }
}
