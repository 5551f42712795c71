/*
 * Chain node that stores each spring update in the helper's nodeValues, keyed by the node's offset
 * from the chain anchor, and redraws the host once per needInvalidate flag.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import motion.spring.chain.animation.ChainNode;

class ChainAnimationUpdater extends ChainNode {
    final HwChainAnimationHelper helper;

    ChainAnimationUpdater(HwChainAnimationHelper hwChainAnimationHelper, int index) {
        super(index);
        this.helper = hwChainAnimationHelper;
    }

    @Override
    public void onUpdate(float value, float velocity) {
        if (this.helper.needInvalidate) {
            this.helper.hostView.invalidate();
            this.helper.needInvalidate = false;
        }
        // Node 5 with anchor 3 stores under key 2; nodes before the anchor use negative keys.
        this.helper.nodeValues.put(getIndex() - this.helper.chain.getAnchorIndex(), value);
    }
}
