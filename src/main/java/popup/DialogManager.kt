package popup

/** Type of MyPDFTestDialogActivity.dialogManager; no sample of the present screen fills it. */
class DialogManager
