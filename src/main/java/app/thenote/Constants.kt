/*
 * Collects the app's shared values: counts and sizes for notes, files and links, folder names,
 * server and HTTP status codes, broadcast actions and extras, header names, and small Int or
 * String codes for lists, modes and sign-in sources. The broadcast helpers read BR_SIGNIN,
 * BR_SIGNOUT and BR_KEY_SIGNIN_STATUS from here. All are const val except imagesExtensions, which
 * is a plain Array, so any caller can change its elements at runtime.
 */
package app.thenote

//limits
const val ATTACHED_NOTES_AMOUNT_LIMIT = 1000
const val WORKROOM_NOTES_AMOUNT_LIMIT = 1000

const val FILES_AMOUNT_LIMIT = 100
const val LINKS_AMOUNT_LIMIT = 100
/**
 * Counted in bytes, as 100 × 1024 × 1024, and declared Long, while littleBitMoreSpace below is an
 * Int of 10 × 1024 × 1024.
 */
const val FILES_SIZE_LIMIT : Long = 104857600 //100 Mb
const val littleBitMoreSpace = 10485760 // 10 Мб

//картинки
val imagesExtensions = arrayOf("png", "jpg", "jpeg", "bmp")
const val FOLDER_FILES_TEMP = "sy_files_temp"
const val FOLDER_THUMBS = "sy_thumbs"
const val FOLDER_AVAS = "sy_avas"



//server codes
const val SERVER_CODE_EMPTY = 0
const val SERVER_CODE_OK = 1

const val SERVER_CODE_APP_UNAUTHORIZED = 2
const val SERVER_CODE_ERROR = 4

const val SERVER_CODE_SHOW_MSG = 9
const val SERVER_CODE_EMAIL_IN_USE = 15

const val MSG_AUTH_EMAIL_IN_USE = "This email is already in use"

const val SERVER_CODE_S3_NOT_ENOUGH_SPACE = 13
const val SERVER_CODE_S3_FILE_IS_TOO_BIG = 14



//broadcast
const val BR_SIGNIN = "thenote.app.signin"
const val BR_KEY_SIGNIN_STATUS = "status"

const val BR_SIGNOUT = "thenote.app.signout"

//broadcast statuses
const val BR_VALUE_SIGNIN_STATUS_FAIL = 2
const val BR_VALUE_SIGNIN_STATUS_PENDING = 1
const val BR_VALUE_SIGNIN_STATUS_NOTES_SYNC_SUCCESS = 3


//
const val MSG_SERVER_ERROR_RETRY_CLICK = "Server error. Click to Retry"
const val MSG_CHECK_INET_RETRY = "Check internet and try again"
const val MSG_CHECK_INET_RETRY_CLICK = "Check internet and click to Retry"
const val MSG_AUTH_ERROR = "authorization error"



//PushNotification types
const val PUSH_SYNC_PROFILE = "sync_profile"
const val PUSH_SYNC_AUTHORS = "sync_authors"
const val PUSH_SYNC_NOTES = "sync_notes"


//REQUEST CODES
const val RC_GET_AUTH_CODE = 9000
const val RC_PICK_FILE = 9001

//NETWORK
const val HTTP_STATUS_OK = 200
const val HTTP_STATUS_BAD_REQUEST = 400
const val HTTP_UNAUTHORIZED = 401
const val HTTP_REDIRECT_STATUS_FOUND = 302

/**
 * This flag is the string "1" or "0" rather than a Boolean, so checks must compare against these
 * strings.
 */
const val EXCEEDED_FILES_LIMIT_TRUE = "1"
const val EXCEEDED_FILES_LIMIT_FALSE = "0"

//header
const val HEADER_AUTHORIZATION = "Authorization"
const val HEADER_APP_VERSION = "AppVersion"
const val HEADER_CONTENT_TYPE = "Content-Type"
const val HEADER_USER_AGENT = "User-Agent"
const val HEADER_PLATFORM = "Platform"
const val PLATFORM_ANDROID = 1


//в каких функциях мы логинимся
const val SIGNIN_REASON = 0
const val SIGNUP_REASON = 1

//Параметры при регистрации/обновлении пользователя
const val PROPERTY_EMAIL = "email"
const val PROPERTY_NAME = "name"

const val POST_STATUS_ACTIVE = 1
const val POST_STATUS_REMOVED = 3

const val POST_IS_PRIVATE = 0
const val POST_IS_PUBLIC = 1




const val PROPERTY_EXCEEDED_FILES_LIMIT = "exceeded_files_limit"


//Типы ячеек в списке заметок
const val RV_TYPE_STORAGE = 1
const val RV_TYPE_NOTE = 2
const val RV_TYPE_FIRST = 3
const val RV_TYPE_TRASH = 4
const val RV_TYPE_SEARCH = 5


//MODE
const val MODE_UNDEFINED = 0
const val MODE_NIGHT = 2
const val MODE_DAY = 1

const val FROM_SY_SIGNIN = 1
const val FROM_GOOGLE_SIGNIN = 2


const val IS_ON_CHANNEL_FIRST_LEVEL_FALSE = 0
const val IS_ON_CHANNEL_FIRST_LEVEL_TRUE = 1

const val IS_ON_WORKROOM_FIRST_LEVEL_FALSE = 0
const val IS_ON_WORKROOM_FIRST_LEVEL_TRUE = 1


const val MARKET_SAMSUNG_GALAXY_STORE = "_sgs"


const val RATE_CLICK_RATE = "click_rate"
const val RATE_CLICK_CANCEL = "click_cancel"
