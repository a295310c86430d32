/*
 * Checks that sound ids index a table of asset paths: 242 is the last valid id, and 243 throws as
 * an out-of-range array index.
 */
package com.galtatra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundsModelTest {

	@Test
	public void idsGiveTheirAssetPaths() {
		assertEquals("sfx/ballappear.wav", SoundsModel.getSoundPathById(0));
		assertEquals("lng/en-US/vce/=crown_=2.wav", SoundsModel.getSoundPathById(131));
		assertEquals("lng/en-US/vce/number10.wav", SoundsModel.getSoundPathById(242));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void anIdPastTheEndThrows() {
		SoundsModel.getSoundPathById(243);
	}
}
