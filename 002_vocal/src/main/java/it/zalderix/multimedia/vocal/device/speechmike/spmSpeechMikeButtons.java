/*
 * Lists the assignable buttons without ComEnum, so com4j maps them by ordinal, from spmButton1 at
 * 0 to spmScrollWheelButton at 18. Inserting a constant shifts every later value.
 */
package it.zalderix.multimedia.vocal.device.speechmike;

/**
 * Assignable device mappings.
 */
public enum spmSpeechMikeButtons {
    spmButton1,
    spmButton2,
    spmButton3,
    spmButton4,
    spmButton5,
    spmButton6,
    spmButtonUnderneath1,
    spmButtonUnderneath2,
    spm4PositionSwitch1,
    spm4PositionSwitch2,
    spm4PositionSwitch3,
    spm4PositionSwitch4,
    spmFunctionButton1,
    spmFunctionButton2,
    spmFunctionButton3,
    spmFunctionButton4,
    spmMouseButtonLeft,
    spmMouseButtonRight,
    spmScrollWheelButton
}
