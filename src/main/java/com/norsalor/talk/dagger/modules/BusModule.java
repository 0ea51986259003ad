/*
 * Provides EventBus.getDefault() as a singleton, so every injected class shares one bus.
 */
package com.norsalor.talk.dagger.modules;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class BusModule {
    @Provides
    @Singleton
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
