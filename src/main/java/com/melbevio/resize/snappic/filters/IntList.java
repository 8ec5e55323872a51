package com.melbevio.resize.snappic.filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Blur weights, spread evenly across a blur's reach (see BlurKernel).
 */
public class IntList {
    public List<Integer> values;

    public IntList(List<Integer> values) {
        this.values = values;
    }

    /** A fresh list of five binomial weights, 1 4 6 4 1. */
    public static IntList create() {
        return new IntList(new ArrayList<Integer>(Arrays.asList(1, 4, 6, 4, 1)));
    }

    /** A fresh list of seven binomial weights, 1 6 15 20 15 6 1: a smoother, bell-shaped blur. */
    public static IntList createDefault() {
        return new IntList(new ArrayList<Integer>(Arrays.asList(1, 6, 15, 20, 15, 6, 1)));
    }
}
