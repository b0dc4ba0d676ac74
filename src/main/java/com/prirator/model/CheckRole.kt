package com.prirator.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * What the role screens (DocRoleViews, DocRoles, DocAddMember, DocEditMemberAcl) are opened for,
 * passed as "INTENT_CHECK_ROLE_PARAMS". checkRoleType is "CheckVolumeRole" for a volume root and
 * "CheckDocRole" for a document or folder.
 */
@Parcelize
class CheckRole(
    var itemId: String = "",
    var volumeId: String = "",
    var volumeType: String = "",
    var ownerCode: String = "",
    var parentId: String = "",
    var displayName: String = "",
    var checkRoleType: String = "",
    var acl: Int = 0,
    var pin: Boolean = false,
    var isRoot: Boolean = false,
    var role: DocRole = DocRole()
) : Parcelable
