/*
 * Groups integer event flag constants into nested classes, one class per area, each class in its
 * own block of thousands so that no two classes share a value. Callers read them by full path, as
 * in Contract.HomeEventFlag.TO_INSURANCE, and because they are compile-time constants they also
 * work as switch case labels.
 */
package com.zallalia.bluecollar.data.event;

public class Contract {

        /**
         * Values stay unique across classes only through the thousand blocks: 3000 to 15000 are
         * taken here, and 1000 and 1001 by SelectWorkTypeSuccessEvent's own constants, so a new
         * class needs an unused block.
         */
        public class AbnormalSlotEventFlag {
                public static final int HAS_SELECT_SLOT = 7000;
        }

        public class ProjectManagerEventFlag {
                public static final int EDIT_PROJECT_MANAGER_SUCCESS = 6000;
                public static final int DELETE_MANAGER_PERSON = 6001;
        }

        /**
         * Six consecutive values from 5000 to 5005; a seventh flag would take 5006 and still stay
         * inside the 5000 block.
         */
        public class HomeEventFlag {
                public static final int TO_LABOUR_MARKET = 5000;
                public static final int TO_INSURANCE = 5001;
                public static final int TO_EDUCATION_AND_TRAINING = 5002;
                public static final int TO_LABOUR_MANAGER = 5003;
                public static final int TO_LEGALRIGHT = 5004;
                public static final int TO_MEDICAL_SERVICE = 5005;
        }

        public class RollCallEventFlag {
                public static final int ROLL_CALL_CHANGE = 3000;
        }

        public class PersonalEventFlag {
                public static final int ORDER_PAYMENT_SUCCESS = 4000;
                public static final int ORDER_LIST_REFRESH = 4001;
        }

        public class AccountFlag {
                public static final int UPDATE_ROLE_TYPE = 15000;
        }

        public class BankAccountFlag {
                public static final int OPERATION_SUCCESS = 14000;
        }

        public class WebViewEventFlag {
                public static final int EDIT_SUCCESS = 13000;
        }

        public class WorkerEventFlag {
                public static final int LEND_SUCCESS = 12000;
                public static final int LEND_DELETE_SUCCESS = 12001;
                public static final int LEND_UPDATE_SUCCESS = 12002;
        }

        public class PickUnitEventFlag {
                public static final int PICK_UNIT_SUCCESS = 11000;
        }

        public class StaffAddEventFlag {
                public static final int STAFF_ADD_SUCCESS = 10000;
        }

        /**
         * Five consecutive values from 9000 to 9004; new flags continue at 9005.
         */
        public class UpdateGroupEventFlag {
                public static final int UPDATE_GROUP_SUCCESS = 9000;
                public static final int UPDATE_GROUP_LEADER_SUCCESS = 9001;
                public static final int GROUP_ASSIGN_SUCCESS = 9002;
                public static final int GROUP_LEAVE_SUCCESS = 9003;
                public static final int GROUP_ENTER_SUCCESS = 9004;
        }

        /**
         * ADD_PERSONNEL_SUCCESS here is 8003, not the 1 of the constant with the same name in
         * AddPersonnelEvent, so the two cannot be swapped.
         */
        public class GroupWorkerEventFlag {
                public static final int ADD_SINGLE_WORKER = 8000;
                public static final int ADD_MULTI_WORKER = 8001;
                public static final int ADD_GROUP_SUCCESS = 8002;
                public static final int ADD_PERSONNEL_SUCCESS = 8003;
        }
}
