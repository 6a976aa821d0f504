package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ConfigFile {


    @Expose
    @SerializedName("member")
    private MemberFlow memberFlow;

    public MemberFlow getMemberFlow() {
        return memberFlow;
    }

    public void setMemberFlow(MemberFlow memberFlow) {
        this.memberFlow = memberFlow;
    }


    public GuestFlow getGuestFlow() {
        return guestFlow;
    }

    public void setGuestFlow(GuestFlow guestFlow) {
        this.guestFlow = guestFlow;
    }

    @Expose
    @SerializedName("guest")
    private GuestFlow guestFlow;

    @Override
    public String toString() {
        return "ConfigFile{" +
                "memberFlow=" + memberFlow +
                ", guestFlow=" + guestFlow +
                '}';
    }


    /**
     * Finds the case option matching failCaseOption, ignoring case, among the notifications for
     * displayOrder in the member or guest flow. displayOrder must be below maxAllowed, e.g.
     * maxAllowed "3" admits orders 0, 1 and 2. A non-numeric maxAllowed makes parseInt throw
     * NumberFormatException. Returns null when nothing matches.
     */
    public CaseOption getCaseOption(boolean isMember, int displayOrder, String failCaseOption) {
        if (isMember) {
            HashMap<String, List<Notification>> notificationsMap = getMemberFlow().getNotificationsMap();
            if (displayOrder < Integer.parseInt(getMemberFlow().getMaxAllowed())) {
                // here we have display order less than max allowed
                CaseOption caseOption = getCaseOptionForDisplayOrder(displayOrder, failCaseOption, notificationsMap);
                if (null != caseOption) {
                    // found the case option for given display order and fail case option
                    return caseOption;
                }
            }
        } else {
            // just do the same with guest flow
            HashMap<String, List<Notification>> notificationsMap = getGuestFlow().getNotificationsMap();
            if (displayOrder < Integer.parseInt(getGuestFlow().getMaxAllowed())) {
                // here we have display order less than max allowed
                CaseOption caseOption = getCaseOptionForDisplayOrder(displayOrder, failCaseOption, notificationsMap);
                if (null != caseOption) {
                    // found the case option for given display order and fail case option
                    return caseOption;
                }
            }
        }
        // no matching case option
        return null;
    }

    private CaseOption getCaseOptionForDisplayOrder(int displayOrder, String failCaseOption, HashMap<String, List<Notification>> notificationsMap) {
        // Keys are decimal strings, so display order 2 looks up "2". A missing key means no
        // notifications at that order.
        List<Notification> notifications = notificationsMap.get(Integer.toString(displayOrder));
        if (null != notifications) {
            Iterator<Notification> iterator = notifications.iterator();
            while (iterator.hasNext()) {
                List<CaseOption> caseOptions = iterator.next().getCaseOptionsList();
                // The first match in list order wins across all notifications. Null entries are
                // skipped, but the list itself must not be null.
                for (CaseOption caseOption : caseOptions) {
                    if (null != caseOption) {
                        if (caseOption.getCaseOption().equalsIgnoreCase(failCaseOption)) {
                            // found the match here and return case option
                            return caseOption;
                        }
                    }
                }
            }
        }
        return null;
    }

}
