/*
 * Carries one permission-control record as a serializable bean of eight scalar values plus a list
 * of QueryPermissionControlGroupReqBO entries, with value-based equals, hashCode and toString.
 * Every accessor reads or writes its field directly with no checks, so any field may be null,
 * including the list. equals and hashCode walk the same nine getters in the same order, which
 * keeps equal objects on equal hash codes. A field added later must go into both methods, and into
 * toString, or that rule breaks.
 */
package com.zenronix.qry.bo;

import java.io.Serializable;
import java.util.List;

public class PreservationReqBo implements Serializable {

    /**
     * Fixed serialization version; changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long permissionControlId;

    private Long serviceId;

    private String serviceType;

    private String queryPermissionTypeNumber;

    private String queryPermissionTypeName;

    private String queryLimitRangeNumber;

    private String queryLimitRangeName;

    private String queryLimitParameterGroup;

    /**
     * Holds the caller's list reference as given, since neither the setter nor the getter copies
     * or wraps it. Changes made to that list from either side show up here and alter equals and
     * hashCode.
     */
    private List<QueryPermissionControlGroupReqBO> queryPermissionControlGroupReqBOS;


    public Long getPermissionControlId() {
        return permissionControlId;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getQueryPermissionTypeNumber() {
        return queryPermissionTypeNumber;
    }

    public String getQueryPermissionTypeName() {
        return queryPermissionTypeName;
    }

    public String getQueryLimitRangeNumber() {
        return queryLimitRangeNumber;
    }

    public String getQueryLimitRangeName() {
        return queryLimitRangeName;
    }

    public String getQueryLimitParameterGroup() {
        return queryLimitParameterGroup;
    }

    public List<QueryPermissionControlGroupReqBO> getQueryPermissionControlGroupReqBOS() {
        return queryPermissionControlGroupReqBOS;
    }

    public void setPermissionControlId(final Long permissionControlId) {
        this.permissionControlId = permissionControlId;
    }

    public void setServiceId(final Long serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(final String serviceType) {
        this.serviceType = serviceType;
    }

    public void setQueryPermissionTypeNumber(final String queryPermissionTypeNumber) {
        this.queryPermissionTypeNumber = queryPermissionTypeNumber;
    }

    public void setQueryPermissionTypeName(final String queryPermissionTypeName) {
        this.queryPermissionTypeName = queryPermissionTypeName;
    }

    public void setQueryLimitRangeNumber(final String queryLimitRangeNumber) {
        this.queryLimitRangeNumber = queryLimitRangeNumber;
    }

    public void setQueryLimitRangeName(final String queryLimitRangeName) {
        this.queryLimitRangeName = queryLimitRangeName;
    }

    public void setQueryLimitParameterGroup(final String queryLimitParameterGroup) {
        this.queryLimitParameterGroup = queryLimitParameterGroup;
    }

    public void setQueryPermissionControlGroupReqBOS(final List<QueryPermissionControlGroupReqBO> queryPermissionControlGroupReqBOS) {
        this.queryPermissionControlGroupReqBOS = queryPermissionControlGroupReqBOS;
    }

    @Override
    public boolean equals(final Object o) {
        // Same-reference shortcut that skips all nine field comparisons.
        if (o == this) {
            return true;
        }
        // Rejects null and any unrelated type. That includes QueryPermissionControlBO, which holds
        // the same eight scalar fields but is not a subtype, so instances of the two classes are
        // never equal to each other.
        if (!(o instanceof PreservationReqBo)) {
            return false;
        }
        PreservationReqBo other = (PreservationReqBo) o;
        // Asks the other object whether it accepts this class. A subclass that overrides canEqual
        // to require its own type will refuse equality with a plain PreservationReqBo, which keeps
        // equals symmetric across the hierarchy.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        Object this$permissionControlId = this.getPermissionControlId();
        Object other$permissionControlId = other.getPermissionControlId();
        // Null-safe comparison used for every field: two nulls match, null against a value does
        // not, and otherwise the field's own equals decides. The method returns false at the first
        // mismatch.
        if (this$permissionControlId == null ? other$permissionControlId != null : !this$permissionControlId.equals(other$permissionControlId)) {
            return false;
        }
        Object this$serviceId = this.getServiceId();
        Object other$serviceId = other.getServiceId();
        if (this$serviceId == null ? other$serviceId != null : !this$serviceId.equals(other$serviceId)) {
            return false;
        }
        Object this$serviceType = this.getServiceType();
        Object other$serviceType = other.getServiceType();
        if (this$serviceType == null ? other$serviceType != null : !this$serviceType.equals(other$serviceType)) {
            return false;
        }
        Object this$queryPermissionTypeNumber = this.getQueryPermissionTypeNumber();
        Object other$queryPermissionTypeNumber = other.getQueryPermissionTypeNumber();
        if (this$queryPermissionTypeNumber == null ? other$queryPermissionTypeNumber != null : !this$queryPermissionTypeNumber.equals(other$queryPermissionTypeNumber)) {
            return false;
        }
        Object this$queryPermissionTypeName = this.getQueryPermissionTypeName();
        Object other$queryPermissionTypeName = other.getQueryPermissionTypeName();
        if (this$queryPermissionTypeName == null ? other$queryPermissionTypeName != null : !this$queryPermissionTypeName.equals(other$queryPermissionTypeName)) {
            return false;
        }
        Object this$queryLimitRangeNumber = this.getQueryLimitRangeNumber();
        Object other$queryLimitRangeNumber = other.getQueryLimitRangeNumber();
        if (this$queryLimitRangeNumber == null ? other$queryLimitRangeNumber != null : !this$queryLimitRangeNumber.equals(other$queryLimitRangeNumber)) {
            return false;
        }
        Object this$queryLimitRangeName = this.getQueryLimitRangeName();
        Object other$queryLimitRangeName = other.getQueryLimitRangeName();
        if (this$queryLimitRangeName == null ? other$queryLimitRangeName != null : !this$queryLimitRangeName.equals(other$queryLimitRangeName)) {
            return false;
        }
        Object this$queryLimitParameterGroup = this.getQueryLimitParameterGroup();
        Object other$queryLimitParameterGroup = other.getQueryLimitParameterGroup();
        if (this$queryLimitParameterGroup == null ? other$queryLimitParameterGroup != null : !this$queryLimitParameterGroup.equals(other$queryLimitParameterGroup)) {
            return false;
        }
        Object this$queryPermissionControlGroupReqBOS = this.getQueryPermissionControlGroupReqBOS();
        Object other$queryPermissionControlGroupReqBOS = other.getQueryPermissionControlGroupReqBOS();
        // The list is compared through List.equals, which matches elements pairwise in order, so
        // the same groups in a different order make the objects unequal. Each element is compared
        // with its own equals.
        if (this$queryPermissionControlGroupReqBOS == null ? other$queryPermissionControlGroupReqBOS != null : !this$queryPermissionControlGroupReqBOS.equals(other$queryPermissionControlGroupReqBOS)) {
            return false;
        }
        return true;
    }

    /**
     * Hook called by equals; a subclass that adds state should override it so that mixed
     * comparisons stay symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PreservationReqBo;
    }

    @Override
    public int hashCode() {
        // Combines the nine fields in the same order as equals: each step multiplies by 59 and
        // adds the field's hash, or 43 for null. With every field null, the first step gives
        // 1*59+43 = 102 and the second 102*59+43 = 6061. Later steps overflow int and wrap
        // silently, which still yields a usable hash.
        int PRIME = 59;
        int result = 1;
        Object $permissionControlId = this.getPermissionControlId();
        result = result * PRIME + ($permissionControlId == null ? 43 : $permissionControlId.hashCode());
        Object $serviceId = this.getServiceId();
        result = result * PRIME + ($serviceId == null ? 43 : $serviceId.hashCode());
        Object $serviceType = this.getServiceType();
        result = result * PRIME + ($serviceType == null ? 43 : $serviceType.hashCode());
        Object $queryPermissionTypeNumber = this.getQueryPermissionTypeNumber();
        result = result * PRIME + ($queryPermissionTypeNumber == null ? 43 : $queryPermissionTypeNumber.hashCode());
        Object $queryPermissionTypeName = this.getQueryPermissionTypeName();
        result = result * PRIME + ($queryPermissionTypeName == null ? 43 : $queryPermissionTypeName.hashCode());
        Object $queryLimitRangeNumber = this.getQueryLimitRangeNumber();
        result = result * PRIME + ($queryLimitRangeNumber == null ? 43 : $queryLimitRangeNumber.hashCode());
        Object $queryLimitRangeName = this.getQueryLimitRangeName();
        result = result * PRIME + ($queryLimitRangeName == null ? 43 : $queryLimitRangeName.hashCode());
        Object $queryLimitParameterGroup = this.getQueryLimitParameterGroup();
        result = result * PRIME + ($queryLimitParameterGroup == null ? 43 : $queryLimitParameterGroup.hashCode());
        Object $queryPermissionControlGroupReqBOS = this.getQueryPermissionControlGroupReqBOS();
        // The list's hash depends on its contents. Adding or removing a group after the object is
        // stored in a HashSet, or used as a HashMap key, leaves it in the wrong bucket.
        result = result * PRIME + ($queryPermissionControlGroupReqBOS == null ? 43 : $queryPermissionControlGroupReqBOS.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the list is rendered through its own toString,
        // so the output grows with the number of groups.
        return "PreservationReqBo(permissionControlId=" + this.getPermissionControlId() + ", serviceId=" + this.getServiceId() + ", serviceType=" + this.getServiceType() + ", queryPermissionTypeNumber=" + this.getQueryPermissionTypeNumber() + ", queryPermissionTypeName=" + this.getQueryPermissionTypeName() + ", queryLimitRangeNumber=" + this.getQueryLimitRangeNumber() + ", queryLimitRangeName=" + this.getQueryLimitRangeName() + ", queryLimitParameterGroup=" + this.getQueryLimitParameterGroup() + ", queryPermissionControlGroupReqBOS=" + this.getQueryPermissionControlGroupReqBOS() + ")";
    }
}
