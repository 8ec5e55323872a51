package com.melbevio.resize.snappic.filters;

/**
 * A buffer for pixel color channels used by algorithms
 *
 */
public class ChannelBuffer {

    public int size;

    public int[] reds;
    public int[] greens;
    public int[] blues;

    /**
     * All three arrays get length size. A negative size throws on allocation.
     */
    public ChannelBuffer(int size)
    {
        this.size=size;

        reds = new int[size];
        greens=new int[size];
        blues=new int[size];
    }

}
