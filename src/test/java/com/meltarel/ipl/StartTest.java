/*
 * Checks the first-run licence screen. Accepting finishes it and opens Dashboard, and later starts
 * go straight to Dashboard. Declining finishes it without starting another screen, so the licence
 * is shown again on the next start.
 */
package com.meltarel.ipl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void firstStartShowsEulaAndAcceptingOpensDashboardThenAndLater() throws Exception {
		Activity eula = start();
		assertEquals(eula.class, eula.getClass());
		click(eula, R.id.imgBtnEULAAccept);
		assertTrue(eula.isFinishing());
		assertEquals(Dashboard.class, next(eula).getClass());
		// A second start() shows that the acceptance was remembered.
		assertEquals(Dashboard.class, start().getClass());
	}

	@Test
	public void decliningTheEulaFinishesTheApp() throws Exception {
		Activity eula = start();
		click(eula, R.id.imgBtnEulaDecline);
		assertTrue(eula.isFinishing());
		assertEquals(null, shadowOf(eula).getNextStartedActivity());
		// Declining saved nothing, so the licence screen comes back.
		assertEquals(eula.class, start().getClass());
	}
}
