package com.jaltevel.constructure.pojo.response;

/**
 * One daily sign-in: timeDayUnix is the Unix seconds of that day's start.
 */
public class DailySignResponse {
    private long timeDayUnix;
    private int continuityDay;

    public long getTimeDayUnix() {
        return timeDayUnix;
    }

    public void setTimeDayUnix(long timeDayUnix) {
        this.timeDayUnix = timeDayUnix;
    }

    public int getContinuityDay() {
        return continuityDay;
    }

    public void setContinuityDay(int continuityDay) {
        this.continuityDay = continuityDay;
    }
}
