package com.android.sears.corenative.tasks.sal.automotive_fitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.sears.corenative.modals.automotiveFitment.MakeModal;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N31: the vehicle makes of a year are read from the fitment service's answer. */
@RunWith(RobolectricTestRunner.class)
public class AutomotiveMakeTaskTest {

    @Test
    public void makesOfTheYearAreReadAndAnAnswerWithoutDataGivesNone() throws Exception {
        AutomotiveMakeTask task = new AutomotiveMakeTask();
        List<MakeModal> makes = task.getMakesArrayFromStringResponse(
                "{\"data\":[{\"makeId\":\"54\",\"makeName\":\"Ford\"},{\"makeId\":\"76\",\"makeName\":\"Toyota\"}]}");
        assertEquals(2, makes.size());
        assertEquals("Ford", makes.get(0).getMakeName());
        assertEquals("76", makes.get(1).getMakeId());

        assertNull(task.getMakesArrayFromStringResponse("{\"status\":\"empty\"}"));
    }
}
