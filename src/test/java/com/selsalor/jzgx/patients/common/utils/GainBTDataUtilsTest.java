package com.selsalor.jzgx.patients.common.utils;

import static org.junit.Assert.assertEquals;

import com.selsalor.jzgx.patients.common.entity.BloodData;

import org.junit.Test;

/**
 * The readings the meters send, as GainBTDataUtils decodes them.
 */
public class GainBTDataUtilsTest {

    /**
     * The binary record: systolic at byte 1, diastolic at 3, pulse at 14, each an unsigned byte;
     * the year little-endian at 7-8, then month, day, hour, minute, zero-padded to "yyyy/MM/dd HH:mm".
     */
    @Test
    public void binaryRecordReadsUnsignedValuesAndTheLittleEndianYear() {
        byte[] data = new byte[15];
        // 200 does not fit a signed byte. The reading "200" shows the byte is read unsigned.
        data[1] = (byte) 200;   // arrives as -56
        data[3] = 95;
        data[14] = (byte) 130;
        // Little-endian year: 0xE8 + 0x07 x 256 = 232 + 1792 = 2024.
        data[7] = (byte) 0xE8;  // 2024 = 0x07E8
        data[8] = 0x07;
        // Single-digit month, day, hour and minute (3, 7, 9, 5) must come out zero-padded.
        data[9] = 3;
        data[10] = 7;
        data[11] = 9;
        data[12] = 5;
        data[13] = 30;

        BloodData reading = GainBTDataUtils.getblueData(data);

        assertEquals("200", reading.getHigh());
        assertEquals("95", reading.getLow());
        assertEquals("130", reading.getRate());
        assertEquals("2024/03/07 09:05", reading.getCreatetime());
    }

    /**
     * The text entry the home screen builds from a Blood Pressure Measurement frame:
     * time,systolic,diastolic,mean,pulse,flags,status. The mean is passed over; a time that is not
     * "yyyy-MM-dd HH:mm:ss" becomes empty.
     */
    @Test
    public void textEntryTakesTimeSystolicDiastolicAndPulse() {
        // Fields: time, 128 systolic, 82 diastolic, 97 mean (skipped), 71 pulse.
        BloodData reading = GainBTDataUtils.getblueData("2024-03-07 09:05:30,128,82,97,71,1e,0000");
        assertEquals("2024-03-07 09:05:30", reading.getCreatetime());
        assertEquals("128", reading.getHigh());
        assertEquals("82", reading.getLow());
        assertEquals("71", reading.getRate());

        // The values are still read when the time does not parse.
        assertEquals("", GainBTDataUtils.getblueData("----,128,82,97,71,1e,0000").getCreatetime());
    }
}
