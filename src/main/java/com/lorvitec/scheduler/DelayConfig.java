package com.lorvitec.scheduler;

/**
 * How many days after the first start the rate reminder may show.
 */
public class DelayConfig {
    private final int days;

    public DelayConfig(int days) {
        this.days = days;
    }

    public int getDays() {
        return days;
    }
}
