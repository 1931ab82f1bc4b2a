/*
 * Abstract base that keeps a mutable first-page number for subclasses; it starts at 1 until
 * setPAGE_START replaces it.
 */
package com.velvono.data.spider;

public abstract class ISpider {
    private int PAGE_START = 1;

    public int getPAGE_START() {
        return this.PAGE_START;
    }

    public void setPAGE_START(int pageStart) {
        this.PAGE_START = pageStart;
    }
}
