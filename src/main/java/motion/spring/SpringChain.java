/*
 * Holds a chain of springs whose values fall off with distance from a selected index. create
 * builds springs valued by their distance from index 0, which matches the default selection.
 * setSelectedIndex recomputes every value from the new selection. getSpringValue reads one
 * spring's displacement.
 */
package motion.spring;

import java.util.ArrayList;
import java.util.List;

import motion.spring.physics.Spring;

/**
 * 弹簧链
 */
public class SpringChain {
    private List springs;
    private DecayFunction decayCurve;
    private float baseValue;
    private int selectedIndex = 0;

    private SpringChain(DecayFunction decayCurve) {
        this.decayCurve = decayCurve;
        springs = new ArrayList<Spring>();
    }

    /**
     * amount must be positive. With baseValue 10 and decay rate 1, spring 0 gets 10 and spring 1
     * gets about 8.83.
     */
    public static SpringChain create(int amount, int stiffness, float baseValue, DecayFunction decayCurve) {
        if (amount <= 0) {
            throw new IllegalArgumentException("illegal parameter");
        }
        SpringChain chain = new SpringChain(decayCurve);
        chain.decayCurve = decayCurve;
        chain.baseValue = baseValue;
        for (int i = 0; i < amount; i++) {
            // baseValue is boxed to Float for apply, and the result is unboxed back.
            Spring spring = new Spring(stiffness, (float) decayCurve.apply(chain.baseValue, i));
            chain.springs.add(spring);
        }
        return chain;
    }

    /**
     * @param index   弹簧在链中的位置
     * @param timeGap 时间差
     * @return 仿真后弹簧的位移量
     */
    public float getSpringValue(int index, float timeGap) {
        // Rejects indices outside the list and null entries.
        if (index < 0 || index >= springs.size() || springs.get(index) == null) {
            throw new IllegalArgumentException("parameter out of range");
        }
        return ((Spring) springs.get(index)).getDisplacement(timeGap);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Reselecting the same index returns early and changes no spring.
        if (selectedIndex == this.selectedIndex) {
            return;
        }
        // selectedIndex is not range-checked, so any int is taken as the centre.
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < springs.size(); i++) {
            Spring spring = (Spring) springs.get(i);
            if (spring != null) {
                // Springs at equal distance share a value; with selection 2, springs 0 and 4 both
                // use gap 2.
                spring.setValue((float) decayCurve.apply(baseValue, Math.abs(i - selectedIndex)));
            }
        }
    }
}
