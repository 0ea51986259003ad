/*
 * Supplies the EventBus returned by BusModule.provideEventBus to the dependency graph. If that
 * method returns null, it fails at once with a NullPointerException.
 */
package com.norsalor.talk.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class BusModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final BusModule module;

  public BusModule_ProvideEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each call goes back to the module, so provideEventBus, not this class, decides whether
    // callers share one bus.
    return provideEventBus(module);
  }

  public static BusModule_ProvideEventBusFactory create(BusModule module) {
    return new BusModule_ProvideEventBusFactory(module);
  }

  public static EventBus provideEventBus(BusModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
