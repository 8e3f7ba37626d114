package com.selsalor.jzgx.patients.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

/**
 * The ID number check the patient forms rest on: "" for a valid number, from which birth date and
 * sex are filled in; a reason otherwise.
 */
public class IdCardUtilTest {

    @Test
    public void validNumbersGiveBirthDateAndSex() {
        // A fixed locale keeps the formatted digits the same on any machine.
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        assertEquals("", IdCardUtil.idCardValidate("11010519491231002X"));
        // A lowercase x is accepted as the check character.
        assertEquals("", IdCardUtil.idCardValidate("11010519491231002x"));
        assertEquals("1949-12-31", ymd.format(IdCardUtil.checkBirthIDCard("11010519491231002X")));
        // The 17th character sets the sex code: 2 is even, giving "2". In the number below it is
        // 1, odd, giving "1".
        assertEquals("2", IdCardUtil.checkGenderInIDCard("11010519491231002X"));

        assertEquals("", IdCardUtil.idCardValidate("310115200002290013"));
        // 2000 is a leap year, so 29 February is a valid birth date.
        assertEquals("2000-02-29", ymd.format(IdCardUtil.checkBirthIDCard("310115200002290013")));
        assertEquals("1", IdCardUtil.checkGenderInIDCard("310115200002290013"));
    }

    @Test
    public void invalidNumbersAreRejected() {
        String[] invalid = {
                "110105194912310021",   // wrong check digit
                "440306199002301235",   // 30 February
                "440306300003071236",   // born in the future
                "99030619900307123X",   // no such province
                "44030619900307123",    // 17 characters
                "44030619900307123A",   // letter other than X
                "",
                null,
        };
        for (String number : invalid) {
            // String.valueOf makes the null case print as "null" in the failure message.
            assertNotEquals(String.valueOf(number), "", IdCardUtil.idCardValidate(number));
        }
        // An impossible date gives null, not a date.
        assertNull(IdCardUtil.checkBirthIDCard("440306199002301235"));
        // A number of the wrong length gives "" for the sex.
        assertEquals("", IdCardUtil.checkGenderInIDCard("44030619900307123"));
    }
}
