/*
 * Checks that FeedbackParser reads is_error 0 as success and 1 as failure, and that it reads
 * feedback_message in either case.
 */
package com.lorvitec.core.jsonparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackParserTest {

    @Test
    public void readsSuccessAndErrorAnswers() {
        FeedbackParser ok = new FeedbackParser("{\"is_error\":0,\"feedback_message\":\"Thanks\"}");
        assertTrue(ok.isSuccess());
        assertEquals("Thanks", ok.getFeedbackMessage());
        FeedbackParser error = new FeedbackParser("{\"is_error\":1,\"feedback_message\":\"Give your name\"}");
        assertFalse(error.isSuccess());
        assertEquals("Give your name", error.getFeedbackMessage());
    }
}
