/*
 * Checks that Base64 decoding drops input bytes outside its alphabet.
 */
package org.apache.commons.a.a;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64Test {
	@Test
	public void decodingSkipsBytesOutsideTheAlphabetSuchAsNonAscii() {
		// The é becomes two UTF-8 bytes that are skipped, leaving four valid characters that
		// decode to three bytes.
		assertEquals("ABC", new String(Base64.decodeBase64("QU\u00e9JD".getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII));
	}
}
