package sears.com.uxlibrary.config;

/**
 * A use case run a number of seconds after its notification, at the given display order.
 */
public class TimerUseCase {

    private String caseOption;

    private String eventDisplayOrder;

    private String timer;

    public String getCaseOption() {
        return caseOption;
    }

    public void setCaseOption(String caseOption) {
        this.caseOption = caseOption;
    }

    public String getEventDisplayOrder() {
        return eventDisplayOrder;
    }

    public void setEventDisplayOrder(String eventDisplayOrder) {
        this.eventDisplayOrder = eventDisplayOrder;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
