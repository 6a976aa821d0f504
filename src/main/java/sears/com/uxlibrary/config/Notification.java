package sears.com.uxlibrary.config;

import java.util.List;

/**
 * The use cases offered at one display order, and the timers that a match schedules.
 */
public class Notification {

    private List<CaseOption> caseOptions;

    private List<TimerUseCase> timers;

    public List<CaseOption> getCaseOptionsList() {
        return caseOptions;
    }

    public List<TimerUseCase> getTimerList() {
        return timers;
    }
}
