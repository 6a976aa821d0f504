/*
 * Defines two enums that pair a human-readable label with an integer code: the states a beacon
 * command moves through and the opcodes a beacon accepts. Callers read getValue for the numeric
 * code and getDisplayName for the label; neither enum offers a lookup from a code back to its
 * constant.
 */
package com.valtenor.sdk;

/**
 * Holds the beacon firmware opcodes and command states.
 */
class BCBeaconFirmware
{
    /**
     * Represents the state of a beacon command.
     */
    public enum BCBeaconCommandState
    {
        /**
         * Codes run consecutively from 0x00 to 0x07 in declaration order, so ordinal() equals
         * getValue() for every constant in this enum.
         */
        BC_BEACON_COMMAND_STATE_UNKNOWN ("Unknown", 0x00),
        BC_BEACON_COMMAND_STATE_READY("Ready", 0x01),
        BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION("Preparing For Connection", 0x02),
        BC_BEACON_COMMAND_STATE_CONNECTING("Connecting", 0x03),
        BC_BEACON_COMMAND_STATE_CONNECTED("Connected", 0x04),
        BC_BEACON_COMMAND_STATE_DISCONNECTING("Disconnected", 0x05),
        BC_BEACON_COMMAND_STATE_FINISHED("Finished", 0x06),
        BC_BEACON_COMMAND_STATE_FAILED("Failed", 0x07);

        /**
         * Both fields are assigned only by the constructor and no setter exists, so each
         * constant's label and code stay fixed.
         */
        private String mDisplayName;
        private int mValue;

        public String getDisplayName()
        {
            return mDisplayName;
        }

		public int getValue()
		{
			return mValue;
		}

        private BCBeaconCommandState(String displayName, int value)
        {
            mDisplayName = displayName;
            mValue = value;
        }
    }

    /**
     * The opcode value known by the beacon, with a display name.
     */
    public enum BCBeaconOpcode
    {
        /**
         * Codes are not contiguous, since 0x05 through 0x0A are unassigned, so ordinal() and
         * getValue() diverge from RESTART onward: RESTART has ordinal 5 but value 0x0B.
         */
        BC_BEACON_OPCODE_ERASE_BLOCK_0("Erase Block 0", 0x00),
        BC_BEACON_OPCODE_ERASE_BLOCK_1("Erase Block 1", 0x01),
        BC_BEACON_OPCODE_ERASE_POINTER("Erase Pointer", 0x02),
        BC_BEACON_OPCODE_GO_DFU("Go DFU", 0x03),
        BC_BEACON_OPCODE_POWER_ON("Power On", 0x04),
        BC_BEACON_OPCODE_RESTART("Restart", 0x0B),
        BC_BEACON_OPCODE_RESET("Reset", 0x0C),
        BC_BEACON_OPCODE_WRITE_VERSION_LINE_1("Write Version Line 1", 0x0D),
        BC_BEACON_OPCODE_WRITE_VERSION_LINE_2("Write Version Line 2", 0x0E),
        BC_BEACON_OPCODE_WRITE_VERSION_LINE_3("Write Version Line 3", 0x0F),
        BC_BEACON_OPCODE_GO_SECURE_MODE("Go Secure Mode", 0x10),
        BC_BEACON_OPCODE_GO_IBEACON_MODE("Go iBeacon Mode", 0x11),
        BC_BEACON_OPCODE_GO_IBEACON_PLUS_SECURE_MODE("Go iBeacon+Secure Mode", 0x12),
        BC_BEACON_OPCODE_REQUEST_DATA("Request Data", 0x13),
        BC_BEACON_OPCODE_RESPONSE_DATA("Response Data", 0x14);

        private String mDisplayName;
        private int mValue;

        public String getDisplayName()
        {
            return mDisplayName;
        }

		public int getValue()
		{
			return mValue;
		}

        /**
         * Enum constructors are implicitly private and run once per constant when the enum class
         * initialises.
         */
        private BCBeaconOpcode(String displayName, int value)
        {
            mDisplayName = displayName;
            mValue = value;
        }
    }

}
