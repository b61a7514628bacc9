/*
 * Shared Unbinder whose unbind does nothing, for when nothing needs releasing.
 */
package app.binding;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
  public static final NoOpUnbinder INSTANCE = new NoOpUnbinder();

  private NoOpUnbinder() {}

  @Override public void unbind() {}

}
