/*
 * Having no ComEnum codes, these nineteen buttons and switches differ only by ordinal, from 0 for
 * spmButton1 to 18 for spmScrollWheelButton.
 */
package it.zalderix.multimedia.audio.device.speechmike;

/**
 * <p>
 * Java class for spmSpeechMikeButtons.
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
    spmScrollWheelButton;

}
