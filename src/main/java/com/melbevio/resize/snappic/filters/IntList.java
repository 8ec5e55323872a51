package com.melbevio.resize.snappic.filters;

import java.util.ArrayList;
import java.util.List;

public class IntList {
    public List<Integer> values;

    public IntList(List<Integer> values) {
        this.values = values;
    }

    public static IntList create() {
        return new IntList(new ArrayList<Integer>());
    }

    public static IntList createDefault() {
        return create();
    }
}
