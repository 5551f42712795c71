/*
 * Process-wide map from share id to a saved ShadowButtonState, letting views copy one another's
 * shadow setup. registerView stores a drawable's state, and findView returns createDrawable
 * applied to that state.
 */
package com.huawei.animationkit.neumorphism.view.shadowbtn;

import android.util.SparseArray;

import java.util.Optional;

class ShadowRegistry {
  private static final ShadowRegistry INSTANCE = new ShadowRegistry();

  private final SparseArray<ShadowButtonState> views = new SparseArray<>();

  private ShadowRegistry() {}

  public static ShadowRegistry getInstance() {
    return INSTANCE;
  }

  public boolean hasView(int id) {
    // SparseArray.get returns null for unknown ids, so an absent id gives false.
    return views.get(id) != null;
  }

  public Optional<ShadowButtonDrawable> findView(int id) {
    return Optional.ofNullable(views.get(id)).map(ShadowButtonState::createDrawable);
  }

  public void registerView(int shareId, ShadowButtonDrawable drawable) {
    views.put(shareId, drawable.getButtonState());
  }
}
