package com.huawei.uikit.animations.drawable;

/**
 * Tag type that selects the package-level constructors of AnimatedDrawableState.
 */
class EmptyMarker {
}
