/*
 * Supplies VmRvPosition, which takes no dependencies. One factory instance from the holder class
 * serves every caller, while each get() still constructs a new VmRvPosition.
 */
package app.thenote.ui.viewmodels;

import dagger.internal.Factory;

public final class VmRvPosition_Factory implements Factory<VmRvPosition> {
  @Override
  public VmRvPosition get() {
    return newInstance();
  }

  public static VmRvPosition_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VmRvPosition newInstance() {
    return new VmRvPosition();
  }

  private static final class InstanceHolder {
    private static final VmRvPosition_Factory INSTANCE = new VmRvPosition_Factory();
  }
}
