/*
 * Adds a default-status flag and two operations on form rights: clone builds an equivalent copy
 * through the public setters and adders, and merge folds another FormRights for the same form into
 * this one. merge treats a default-status instance as a placeholder, which the first non-default
 * rights merged into it replace.
 */
package com.vellelia.yeslibrary.common.struct.rights;

public class FormRights extends BaseFormRights {
    /**
     * merge sets this to false after absorbing rights from a non-default instance.
     */
    private boolean  defStatus   = true;

    @Override
    public FormRights clone() {
        FormRights rights = new FormRights();
        rights.setFormKey(this.formKey);

        if (this.hasAllEnableRights) {
            rights.setAllEnableRights();
        }

        if (this.hasAllVisibleRights) {
            rights.setAllVisibleRights();
        }

        rights.setAllOptRights(this.hasAllOptRights);

        // The adders are used so the copy's flags fall to false as entries arrive, matching the
        // source's restricted state.
        if (!this.hasAllEnableRights) {
            for (String str : this.enableRights) {
                rights.addEnableRights(str);
            }
        }

        if (!this.hasAllOptRights) {
            for (String str : this.optRights) {
                rights.addOptRights(str);
            }
        }

        if (!this.hasAllVisibleRights) {
            for (String str : this.visibleRights) {
                rights.addVisibleRights(str);
            }
        }

        rights.setDefStatus(this.defStatus);
        return rights;
    }

    public void merge(FormRights other) {
        // Throws RuntimeException when the form keys differ; this.formKey must be non-null.
        if (!this.formKey.equals(other.getFormKey())) {
               throw new RuntimeException("不同表单的权限无法合并"); //$NON-NLS-1$
        }

        if (!this.hasAllOptRights) {
            if (other.hasAllOptRights()) {
                this.hasAllOptRights = true;
            } else {
                this.optRights.removeAll(other.getOptRights());
                this.optRights.addAll(other.getOptRights());
            }
        }

        // Visible and enable rights change only when other is non-default; defStatus is set to
        // false after both blocks, so each block sees the original value.
        if (!other.defStatus) {
               if ((!this.hasAllVisibleRights) || this.isDefStatus()) {
                   if (this.hasAllVisibleRights || other.hasAllVisibleRights) {
                       this.visibleRights.clear();
                    this.visibleRights.addAll(other.getVisibleRights());
                    this.hasAllVisibleRights = other.hasAllVisibleRights;
                } else {
                    // Both lists deny keys, so the intersection keeps a key hidden only when both
                    // sides hide it; e.g. [a,b] with [b,c] leaves [b], while [a] with [c] leaves
                    // nothing, which restores all-visible.
                    this.visibleRights.retainAll(other.getVisibleRights());
                       if (this.visibleRights.isEmpty()) {
                           this.hasAllVisibleRights = true;
                       }
                }
            }

               if ((!this.hasAllEnableRights) || this.isDefStatus()) {
                   if (this.hasAllEnableRights || other.hasAllEnableRights) {
                       this.enableRights.clear();
                    this.enableRights.addAll(other.getEnableRights());
                    this.hasAllEnableRights = other.hasAllEnableRights;
                } else {
                    this.enableRights.retainAll(other.getEnableRights());
                       if (this.enableRights.isEmpty()) {
                           this.hasAllEnableRights = true;
                       }
                }
            }

            this.defStatus = false;
        }
    }

	public boolean isDefStatus() {
		return defStatus;
	}

	public void setDefStatus(boolean defStatus) {
		this.defStatus = defStatus;
	}
}
