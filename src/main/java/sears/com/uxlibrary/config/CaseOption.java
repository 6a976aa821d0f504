package sears.com.uxlibrary.config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One use case of a notification in the store's configuration: the events that trigger it
 * (department to event), its fail case, an optional delay in seconds, and the target-department and
 * reminder cases that follow it.
 */
public class CaseOption implements Serializable {

    private String caseOption;

    private String failCase;

    private String delay;

    private List<Map<String, String>> eventsMap;

    private List<Map<String, String>> targetDeptEventMap;

    private String targetDeptUsecase;

    private String reminderUseCase;

    private String reminderTimer;

    public String getCaseOption() {
        return caseOption;
    }

    public void setCaseOption(String caseOption) {
        this.caseOption = caseOption;
    }

    public String getFailCase() {
        return failCase;
    }

    public String getDelay() {
        return delay;
    }

    public List<Map<String, String>> getEventsMap() {
        return eventsMap;
    }

    public List<Map<String, String>> getTargetDeptEventMap() {
        return targetDeptEventMap;
    }

    public String getTargetDeptUsecase() {
        return targetDeptUsecase;
    }

    public String getReminderUseCase() {
        return reminderUseCase;
    }

    public String getReminderTimer() {
        return reminderTimer;
    }
}
