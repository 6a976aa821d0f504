/*
 * Sends the signed-in member's profile, address, payment, email and phone changes to the profile
 * service and hands each result to a ProfileContract.NetworkListener. Profile, saved-address,
 * payment-type and mailing-address fetches and the default-payment call each start a separate task
 * class, whose anonymous subclass forwards start and finish to the listener. Every other call
 * stores its code in the static operationType and keeps the listener and any address data on this
 * object, then starts this object, and onPreExecute freezes the code into mOperationType. parse
 * then calls serviceAPI, which takes the URL from getUrl and a JSON body built from urlParams or
 * the address field, and parse maps the HTTP status to a SALResponseModel that onPostExecute
 * passes to onCompletion.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementation class for ProfileContract.NetworkServiceContract
 */
public class ProfileNetworkImpl extends SALApiTask implements ProfileContract.NetworkServiceContract{

    /**
     * Operation codes: a public method stores one in operationType, and getUrl, serviceAPI and
     * parse switch on the copy; only their being distinct matters.
     */
    public static final int UPDATE_PROFILE = 1;
    public static final int GET_SAVED_ADDR = 2;
    public static final int EDIT_SAVED_ADDR = 3;
    public static final int ADD_NEW_ADDR = 4;
    public static final int DELETE_ADDR = 5;
    public static final int GET_PAYMENT = 6;
    public static final int ADD_PAYMENT = 7;
    public static final int UPDATE_PAYMENT = 8;
    public static final int DELETE_PAYMENT = 9;
    public static final int DEFAULT_PAYMENT = 10;
    public static final int UPDATE_PERSONAL_INFO = 11;
    public static final int UPDATE_EMAIL = 12;
    public static final int UPDATE_MAILING_ADDRESS = 13;
    public static final int GET_MAILING_ADDRESS =14;
    public static final int UPDATE_CONTACT_PHONE =15;

    /**
     * Static, so every instance shares one value. onPreExecute copies it into mOperationType when
     * the task starts, and getUrl, serviceAPI and parse read that copy.
     */
    public static int operationType = 0;
    /**
     * Per-instance copy taken in onPreExecute, so a later write to the shared operationType by
     * another call does not change which request this task sends once it has started.
     */
    private int mOperationType;
    /**
     * Listener for this object's own requests; onPreExecute and onPostExecute call it without a
     * null check, so each public method that starts this object assigns it first.
     */
    public ProfileContract.NetworkListener callback;
    /**
     * Address for EDIT_SAVED_ADDR and ADD_NEW_ADDR, read by serviceAPI, and for
     * UPDATE_MAILING_ADDRESS, read by getParamForMailingAddress.
     */
    public AddList address;
    /**
     * Appended to the delete URL in getUrl; for example an id of 42 gives the API index followed
     * by /v1/profile/addresses/42.
     */
    public String addressId;
    /**
     * Passed unchanged as the single parameter of the GetAddressTask started by getSavedAddress;
     * nothing in this class assigns it.
     */
    public String sessionid;

    public ProfileNetworkImpl() {
        // the profile service reads the signed-in member from the SAL session, as the list calls do
        requestHeaders.put(SalSession.HEADER, SalSession.get());
    }

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least two and at most four core threads, otherwise one fewer than the processor count: 8
     * processors give max(2, min(7, 4)) = 4, 3 give 2, and 1 gives max(2, 0) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Upper bound on threads, for example 9 with 4 processors; with the bounded queue below,
     * threads beyond the core count start only once 16 tasks are already waiting.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Seconds an idle thread lives; allowCoreThreadTimeOut below applies this to core threads too,
     * so an idle pool shrinks to no threads at all.
     */
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * Holds at most 16 waiting tasks; when it is full and all MAXIMUM_POOL_SIZE threads are busy,
     * the rejection policy below decides what happens.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(16);

    /**
     * Names threads AsyncTask #1, #2 and so on; the AtomicInteger keeps the numbers unique when
     * several threads are created concurrently.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /** An {@link Executor} that can be used to execute tasks in parallel. */
    private static final Executor CUSTOM_THREAD_POOL_EXECUTOR;

    static {
        // DiscardOldestPolicy removes the task that has waited longest and queues the new one, so
        // under heavy load an earlier request is dropped without running and without any exception
        // reaching its caller.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        CUSTOM_THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * Fetching user profile
     * @param callback
     */
    @Override
    public void fetchUserProfile(final ProfileContract.NetworkListener callback) {
        // The profile fetch runs on its own GetProfileTask, leaving this object's operationType
        // and callback untouched; the listener is called after the parent's hooks, so the parent's
        // setup and result handling come first.
        new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }
            @Override
            protected void onPostExecute (SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute();

    }

    @Override
    public void updateProfileDetails(String firstname, String lastname, String zipcode, String dob, String phone, String email, String password, String screenName, ProfileContract.NetworkListener callback) {
        // Eight strings are passed on; getPayloadForUpdateProfile reads urlParams by this order,
        // so index 0 is firstname and index 7 is screenName, and any reordering here must be
        // matched there.
        operationType = UPDATE_PROFILE;
        this.callback = callback;
        // Uses CUSTOM_THREAD_POOL_EXECUTOR rather than plain execute(), so this request can run
        // alongside others on the pool above.
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR,firstname, lastname, zipcode, dob, phone, email, password, screenName);
    }

    @Override
    public void updatePersonalInfo(String firstname, String lastname, String dob, String anniversary, String anniversaryPrefId, final ProfileContract.NetworkListener callback){
        // Five strings in the order getPayloadForUpdatePersonalInfo expects: first and last name,
        // dob, anniversary, then anniversaryPrefId.
        operationType = UPDATE_PERSONAL_INFO;
        this.callback = callback;
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR,firstname, lastname, dob, anniversary, anniversaryPrefId);
    }


    @Override
    public void updateEmail(String store, String prevEmail, String newEmail, String clubMembershipUpdatedBy, boolean clubEmailOptStatus, boolean validateEmail, ProfileContract.NetworkListener callback){
        operationType = UPDATE_EMAIL;
        this.callback = callback;
        // The two flags travel as text like every other argument; getPayloadForUpdateEmail turns
        // them back with Boolean.valueOf, which yields true only for the text true in any letter
        // case.
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR,store, prevEmail, newEmail, clubMembershipUpdatedBy, String.valueOf(clubEmailOptStatus), String.valueOf(validateEmail));
    }

    @Override
    public void updateMailingAddress(AddList address, ProfileContract.NetworkListener callback){
        // Starts with plain execute() and no parameters, because getParamForMailingAddress reads
        // the address field instead of urlParams.
        operationType = UPDATE_MAILING_ADDRESS;
        this.callback = callback;
        this.address = address;
        execute();
    }

    @Override
    public void getMailingAddress(String loyaltyNum, final ProfileContract.NetworkListener callback) {
        // The mailing-address lookup runs on a separate ProfileLookUpTask given loyaltyNum; only
        // onCompletion is forwarded, so the listener gets no onStart for this call.
        new ProfileLookUpTask() {
            @Override
            protected void onPostExecute (SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute(loyaltyNum);
    }

    @Override
    public void updateContactPhone(String primaryNumber, String alternateNumber, ProfileContract.NetworkListener callback){
        // urlParams[0] becomes the Mobile entry and urlParams[1] the Home entry in
        // getPayloadForUpdateContactPhone.
        operationType = UPDATE_CONTACT_PHONE;
        this.callback = callback;
        executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR,primaryNumber, alternateNumber);
    }


    @Override
    public void getSavedAddress(final ProfileContract.NetworkListener callback) {
        // Saved addresses come from a separate GetAddressTask that forwards onStart and
        // onCompletion like fetchUserProfile and receives whatever sessionid holds at the moment
        // of the call.
        new GetAddressTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }
            @Override
            protected void onPostExecute (SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute(sessionid);
    }

    @Override
    public void editSavedAddress(AddList address, ProfileContract.NetworkListener callback) {
        // address is stored before execute() because serviceAPI reads it later to build the PUT
        // body.
        operationType = EDIT_SAVED_ADDR;
        this.callback = callback;
        this.address = address;
        execute();
    }

    @Override
    public void addNewAddress(AddList address, ProfileContract.NetworkListener callback) {
        // Same pattern as editSavedAddress, but serviceAPI POSTs getParamForAddNewAddress, which
        // omits addId and stamps the current date.
        operationType = ADD_NEW_ADDR;
        this.callback = callback;
        this.address = address;
        execute();
    }

    @Override
    public void deleteAddress(String addressId, ProfileContract.NetworkListener callback) {
        // Only the id is needed: getUrl puts it in the path and the DELETE request carries an
        // empty body.
        operationType = DELETE_ADDR;
        this.callback = callback;
        this.addressId = addressId;
        execute();
    }

    @Override
    public void getPaymentTypes(final ProfileContract.NetworkListener callback) {

        // Payment types are fetched by a separate GetPaymentTask with start and completion
        // forwarded to the listener.
        new GetPaymentTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }
            @Override
            protected void onPostExecute (SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute();
    }

    @Override
    public void addNewPaymentType(String cardType, String cardholderName, String cardNumber, String expMonth,
                                 String expYr, ProfileContract.NetworkListener callback) {

        operationType = ADD_PAYMENT;
        this.callback = callback;
        // Card fields go out in the order getParamForAddNewPayment reads them; positions 3 and 4
        // are month and year, which it joins year first.
        execute(cardType, cardholderName, cardNumber, expMonth, expYr);
    }

    @Override
    public void updatePaymentType(String cardnum, String cispRefId, String expMonth, String expYr, ProfileContract.NetworkListener callback) {
        operationType = UPDATE_PAYMENT;
        this.callback = callback;
        // cardnum, cispRefId, expMonth and expYr become urlParams 0 to 3 for
        // getParamForUpdatePayment.
        execute(cardnum, cispRefId, expMonth, expYr);
    }


    @Override
    public void deletePaymentType(String cispRefId, ProfileContract.NetworkListener callback) {
        operationType = DELETE_PAYMENT;
        this.callback = callback;
        // Only the reference id is passed; getParamForDeletePayment adds the store id to form the
        // PUT body.
        execute(cispRefId);
    }

    @Override
    public void defaultPaymentType(String cispRefId, final ProfileContract.NetworkListener callback) {

        // Setting the default payment uses a separate SetDefaultPaymentTask given cispRefId, with
        // start and completion forwarded like the other fetches.
        new SetDefaultPaymentTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }
            @Override
            protected void onPostExecute (SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        }.execute(cispRefId);
    }

    /**
     * Builds the endpoint from the routing API index and mOperationType, not the static
     * operationType, so it gives the right path only after onPreExecute has copied the code; any
     * code with no case, including 0, DEFAULT_PAYMENT and GET_MAILING_ADDRESS, leaves url null.
     */
    @Override
    protected String getUrl() {
        String url = null;
        switch (mOperationType){
            case UPDATE_PROFILE:
                url = RoutingConstants.getApiIndex() + "/v1/profile";
                break;
            // Edit, add and list of saved addresses share one path; serviceAPI tells them apart by
            // HTTP method, PUT, POST and GET.
            case EDIT_SAVED_ADDR:
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
                break;

            case ADD_NEW_ADDR:
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
                break;

            case GET_SAVED_ADDR:
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
                break;

            case DELETE_ADDR:
                url = RoutingConstants.getApiIndex() + "/v1/profile/addresses/" + addressId;
                break;

            // Payment operations use v2 paths that name the action, so deletion is a PUT to
            // deletepayment rather than an HTTP DELETE.
            case GET_PAYMENT:
                url = RoutingConstants.getApiIndex() + "/v2/profile/viewpayment";
                break;

            case ADD_PAYMENT:
                url = RoutingConstants.getApiIndex() + "/v2/profile/addpayment";
                break;

            case UPDATE_PAYMENT:
                url = RoutingConstants.getApiIndex() + "/v2/profile/updatepayment";
                break;


            case DELETE_PAYMENT:
                url = RoutingConstants.getApiIndex() + "/v2/profile/deletepayment";
                break;
            case UPDATE_PERSONAL_INFO:
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/personalinfo";
                break;

            case UPDATE_EMAIL:
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/email";
                break;

            case UPDATE_MAILING_ADDRESS:
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/address";
                break;

            case UPDATE_CONTACT_PHONE:
                url = RoutingConstants.getApiIndex() + "/v2/profile/update/phone";
                break;
        }
        return url;
    }

    /**
     * Performs the HTTP call for mOperationType with getRequestHeaders; each branch catches
     * IOException, prints it and returns null, and an unknown code also returns null, which parse
     * treats like a failed status.
     */
    @Override
    protected RestClientResponseModel serviceAPI() {

        switch (mOperationType){
            case UPDATE_PROFILE:
                try {
                    return RestClient.httpPut(getUrl(),getPayloadForUpdateProfile(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            case GET_SAVED_ADDR:
                try {
                    return RestClient.httpGet(getUrl(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            case EDIT_SAVED_ADDR:
                try {
                    return RestClient.httpPut(getUrl(), getPayloadForUpdateAddress(address), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            case ADD_NEW_ADDR:
                try {
                    // The body builders swallow their own exceptions, so a failure while building
                    // still sends whatever partial object they return.
                    return RestClient.httpPost(getUrl(), getParamForAddNewAddress(address), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            case GET_PAYMENT:
                try {
                    return RestClient.httpGet(getUrl(), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            case ADD_PAYMENT:
                try {
                    return RestClient.httpPost(getUrl(), getParamForAddNewPayment(), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            case UPDATE_PAYMENT:
                try {
                    return RestClient.httpPut(getUrl(), getParamForUpdatePayment(), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            case DELETE_PAYMENT:
                try {
                    // Card deletion is a PUT whose JSON body carries the reference id, not an HTTP
                    // DELETE.
                    return RestClient.httpPut(getUrl(), getParamForDeletePayment(), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            case DELETE_ADDR:
                try {
                    // Address deletion is the one raw DELETE: the id is already in the URL, so the
                    // body is an empty string.
                    return RestClient.httpRequest(getUrl(), "", getRequestHeaders(), "DELETE");
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            case UPDATE_PERSONAL_INFO:
                try {
                    // Personal info, email, mailing address and contact phone updates are all
                    // POSTs to v2 update paths.
                    return RestClient.httpPost(getUrl(), getPayloadForUpdatePersonalInfo(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;


            case UPDATE_EMAIL:
                try {
                    return RestClient.httpPost(getUrl(), getPayloadForUpdateEmail(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;

            case UPDATE_MAILING_ADDRESS:
                try {
                    return RestClient.httpPost(getUrl(), getParamForMailingAddress(), getRequestHeaders());
                }catch (IOException e) {
                    e.printStackTrace();
                }
                return null;


            case UPDATE_CONTACT_PHONE:
                try {
                    return RestClient.httpPost(getUrl(), getPayloadForUpdateContactPhone(), getRequestHeaders());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            return null;
    }

    /**
     * Runs serviceAPI and turns the outcome into a SALResponseModel; a null response or an
     * unaccepted status goes to SALParser.parseErrorResponse, most successes return an empty model
     * carrying only code 200 and discard the body, the two fetch branches parse the body, and a
     * code with no case returns null.
     */
    @Override
    protected SALResponseModel parse() {

        RestClientResponseModel responseModel = serviceAPI();
        SALResponseModel responseModel1 = null;

        switch (mOperationType) {

            case UPDATE_PROFILE:
                // Only 200 counts here; any other status, 201 or 204 included, is handed to the
                // error parser.
                if (responseModel != null && (responseModel.responseCode == 200)) {
                    responseModel1 = new UserProfileModel();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);


            case GET_SAVED_ADDR:
                if(responseModel != null && responseModel.responseCode == 200){
                    // The body is parsed into ProfileAddressResponseModal and keeps the real
                    // status code, which the check above fixes at 200.
                    responseModel1 = new GenericResponseParser().parse(ProfileAddressResponseModal.class, responseModel.responseString);
                    responseModel1.setResponseCode(responseModel.responseCode);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);

            case EDIT_SAVED_ADDR:
                if(responseModel != null && responseModel.responseCode == 200){
                    responseModel1 = new ProfileAddressResponseModal();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);


            case ADD_NEW_ADDR:
                // Creation accepts 200 or 201 and reports both as 200, so callers test one code; a
                // 201 reply yields a model with code 200.
                if(responseModel != null && (responseModel.responseCode == 200 || responseModel.responseCode == 201)){
                    responseModel1 = new ProfileAddressResponseModal();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);

            case DELETE_ADDR:
                if(responseModel != null && (responseModel.responseCode == 200 || responseModel.responseCode == 201)){
                    responseModel1 = new ProfileAddressResponseModal();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);

            case GET_PAYMENT:
                if(responseModel != null && (responseModel.responseCode == 200 || responseModel.responseCode == 201)){
                    // Unlike GET_SAVED_ADDR, the payment fetch also accepts 201 and always stores
                    // 200 on the parsed model.
                    responseModel1 = new GenericResponseParser().parse(ProfilePaymentTypeResponseModal.class, responseModel.responseString);
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }

                return new SALParser().parseErrorResponse(responseModel);

            case ADD_PAYMENT:
                if(responseModel != null && (responseModel.responseCode == 200 || responseModel.responseCode == 201)){
                    responseModel1 = new ProfilePaymentTypeResponseModal();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);

            case UPDATE_PAYMENT:
                if(responseModel != null && (responseModel.responseCode == 200 || responseModel.responseCode == 201)){
                    responseModel1 = new ProfilePaymentTypeResponseModal();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);

            case DELETE_PAYMENT:
                if(responseModel != null && (responseModel.responseCode == 200 || responseModel.responseCode == 201)){
                    responseModel1 = new ProfilePaymentTypeResponseModal();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }
                return new SALParser().parseErrorResponse(responseModel);


            case UPDATE_PERSONAL_INFO:
                if (responseModel != null && (responseModel.responseCode == 200)) {
                    responseModel1 = new UserProfileModel();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }

                return new SALParser().parseErrorResponse(responseModel);

            case UPDATE_EMAIL:
                if (responseModel != null && (responseModel.responseCode == 200)) {
                    responseModel1 = new UserProfileModel();
                    responseModel1.setResponseCode(200);
                    return responseModel1;
                }

                return new SALParser().parseErrorResponse(responseModel);

            case UPDATE_MAILING_ADDRESS:
                // These last two branches assign and break instead of returning, with the same
                // result: a bare SALResponseModel with 200, or the error parser's model.
                if(responseModel != null && (responseModel.responseCode == 200)) {
                    responseModel1 = new SALResponseModel();
                    responseModel1.setResponseCode(200);
                }
                else responseModel1 = new SALParser().parseErrorResponse(responseModel);
                break;

            case UPDATE_CONTACT_PHONE:
                if(responseModel != null && (responseModel.responseCode == 200)) {
                    responseModel1 = new SALResponseModel();
                    responseModel1.setResponseCode(200);
                }
                else responseModel1 = new SALParser().parseErrorResponse(responseModel);
                break;


        }

        // Reached by the two break branches and by any code with no case, for which responseModel1
        // is still null.
        return responseModel1;
    }

    @Override
    protected void onPreExecute() {
        // Copied first, right after the starting method set operationType, so URL, body and
        // parsing for this run all see one fixed code.
        mOperationType = operationType;
        super.onPreExecute();
        // The listener hears onStart only after the parent's setup has run.
        callback.onStart();

    }

    @Override
    protected void onPostExecute(SALResponseModel salResponseModel) {
        super.onPostExecute(salResponseModel);

        // No null check: the listener receives the result as given, null included.
        callback.onCompletion(salResponseModel);
    }

    /**
     * Builds the PUT body from urlParams in updateProfileDetails' order; the phone needs a
     * non-empty number, the password only a non-null value so an empty one is still sent, the
     * screen name needs length above zero, and emails is always a one-element array.
     */
    private String getPayloadForUpdateProfile(){


        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("firstName",urlParams[0]);
            jsonObject.put("lastName",urlParams[1]);
            jsonObject.put("zipCode",urlParams[2]);
            jsonObject.put("birthDate",urlParams[3]);

            JSONArray phonenumbers = new JSONArray();
            JSONObject phone = new JSONObject();
            if(urlParams[4] != null && !urlParams[4].isEmpty()) {
                phone.put("type", "Mobile");
                phone.put("ext", "");
                phone.put("number", urlParams[4]);
                phonenumbers.put(phone);
                jsonObject.put("phoneNumbers", phonenumbers);
            }

            JSONArray emailArray = new JSONArray();
            JSONObject emailObj = new JSONObject();
            emailObj.put("email",urlParams[5]);
            emailArray.put(emailObj);
            jsonObject.put("emails",emailArray);

            if(urlParams[6] != null ) {
                jsonObject.put("currentPassword", urlParams[6]);
            }
            if(urlParams[7] != null && urlParams[7].length() > 0) {
                JSONObject screenNames = new JSONObject();
                screenNames.put("screenName", urlParams[7]);
                // Screen names go out as a single object with siteId fixed to global, not as an
                // array like phones and emails.
                screenNames.put("siteId", "global");
                jsonObject.put("screenNames", screenNames);
            }


        }catch (Exception e){

            // Any exception, JSON or runtime, is printed and the fields put so far are still
            // returned and sent.
            e.printStackTrace();

        }
        // Returns the serialized text with its escapes intact.
        return jsonObject.toString();
    }

    /**
     * Builds the edit body as a one-element addList with addId, a fixed nickName and one phone
     * object; an exception such as a null phone list is printed and leaves the outer object empty,
     * since addList is added last.
     */
    private String getPayloadForUpdateAddress(AddList address){

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray addList = new JSONArray();
            JSONObject addData = new JSONObject();

            addData.put("addId",address.getAddId());
            // nickName is sent as the fixed text nickName, not a value from the address.
            addData.put("nickName","nickName");
            addData.put("firstName",address.getFirstName());
            addData.put("lastName",address.getLastName());

            JSONArray phonearray = new JSONArray();
            JSONObject phones = new JSONObject();
            // An empty phone list or a null first entry sends one empty phone object.
            if(!address.getPhoneNumbers().isEmpty() && address.getPhoneNumbers().get(0) != null){
            phones.put("number",address.getPhoneNumbers().get(0).getNumber());
            phones.put("ext",address.getPhoneNumbers().get(0).getExt());
            }


            phonearray.put(phones);

            addData.put("phoneNumbers",phonearray);

            addData.put("address1",address.getAddress1());
            addData.put("address2",address.getAddress2());
            addData.put("city",address.getCity());
            addData.put("stateProv",address.getStateProv());
            addData.put("postalCode",address.getPostalCode());

            addList.put(addData);

            jsonObject.put("addList",addList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds the POST body for a new address: no addId, country fixed to USA, and the first phone
     * read without a check, so an empty phone list throws IndexOutOfBoundsException and the catch
     * returns an empty object.
     */
    private JSONObject getParamForAddNewAddress(AddList address){

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray addList = new JSONArray();
            JSONObject addData = new JSONObject();

            addData.put("nickName","nickName");
            addData.put("firstName",address.getFirstName());
            addData.put("lastName",address.getLastName());

            JSONArray phonearray = new JSONArray();
            JSONObject phones = new JSONObject();
            phones.put("number",address.getPhoneNumbers().get(0).getNumber());

            phonearray.put(phones);

            addData.put("phoneNumbers",phonearray);

            addData.put("address1",address.getAddress1());
            addData.put("address2",address.getAddress2());
            addData.put("city",address.getCity());
            addData.put("stateProv",address.getStateProv());
            addData.put("country", "USA");
            addData.put("postalCode",address.getPostalCode());
            // With org.json, putting null removes the key, so geoCode is left out of the body
            // rather than sent as JSON null.
            addData.put("geoCode",null);

            // Both dates are the current day in MM/dd/yyyy, formatted with the device's default
            // time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            String mydate = sdf.format(Calendar.getInstance().getTime());

            addData.put("creationDate", mydate);
            addData.put("lastUpdateDate", mydate);

            addList.put(addData);

            jsonObject.put("addList",addList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * POST body for a new card: store id, then card type, holder name and number from urlParams 0
     * to 2; the expiry joins year then month with a hyphen, so expYr Y and expMonth M give Y-M, a
     * null part prints as the word null, and exceptions are dropped without logging.
     */
    private JSONObject getParamForAddNewPayment(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("payment_method", urlParams[0]);
            jsonObject.put("nameOnCard", urlParams[1]);
            jsonObject.put("pan", urlParams[2]);
            jsonObject.put("expirationDate", urlParams[4] + "-" + urlParams[3]);
        }catch (Exception e){

        }

        return jsonObject;
    }

    /**
     * The update body reads urlParams as cardnum, cispRefId, expMonth, expYr and builds the expiry
     * year first, as getParamForAddNewPayment does; it is returned as a String for the PUT.
     */
    private String getParamForUpdatePayment(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("pan", urlParams[0]);
            jsonObject.put("cispRefId", urlParams[1]);
            jsonObject.put("expirationDate", urlParams[3] + "-" + urlParams[2]);

        }catch (Exception e){

        }

        return jsonObject.toString();
    }

    /**
     * Maps the five updatePersonalInfo strings to firstName, lastName, birthday, anniversary and
     * anniversaryPrefId; a null string drops its key.
     */
    private JSONObject getPayloadForUpdatePersonalInfo(){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("firstName",urlParams[0]);
            jsonObject.put("lastName", urlParams[1]);
            jsonObject.put("birthday", urlParams[2]);
            jsonObject.put("anniversary", urlParams[3]);
            jsonObject.put("anniversaryPrefId", urlParams[4]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Restores the two flags from text, so the JSON carries real booleans rather than the strings
     * that came in through urlParams.
     */
    private JSONObject getPayloadForUpdateEmail(){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("store", urlParams[0]);
            jsonObject.put("prevEmail", urlParams[1]);
            jsonObject.put("newEmail", urlParams[2]);
            jsonObject.put("clubMembershipUpdatedBy", urlParams[3]);
            jsonObject.put("clubEmailOptStatus", (Boolean.valueOf(urlParams[4])));
            jsonObject.put("validateEmail", (Boolean.valueOf(urlParams[5])));
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }



    /**
     * Body for the delete PUT: store id plus the card reference from urlParams[0].
     */
    private String getParamForDeletePayment(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeId", getStoreId());
            jsonObject.put("cispRefId", urlParams[0]);

        }catch (Exception e){

        }

        return jsonObject.toString();
    }

    /**
     * Reads the address field set by updateMailingAddress, renames stateProv to state and
     * postalCode to zipCode, and always sets override to true; a null address throws inside the
     * try and yields an empty object.
     */
    private JSONObject getParamForMailingAddress(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address1", address.getAddress1());
            jsonObject.put("address2", address.getAddress2());
            jsonObject.put("city", address.getCity());
            jsonObject.put("state", address.getStateProv());
            jsonObject.put("zipCode",address.getPostalCode());
            jsonObject.put("override",true);

        }catch (Exception e){

        }

        return jsonObject;
    }

    /**
     * Always sends two entries, Mobile from urlParams[0] then Home from urlParams[1], each with an
     * empty ext; a null number leaves its entry without a number key.
     */
    private JSONObject getPayloadForUpdateContactPhone() {
        JSONObject jsonObject = new JSONObject();
        JSONArray phoneListArray = new JSONArray();
        JSONObject mobile = new JSONObject();
        JSONObject home = new JSONObject();
        try {
            mobile.put("type", "Mobile");
            mobile.put("ext", "");
            mobile.put("number", urlParams[0]);
            home.put("type", "Home");
            home.put("ext", "");
            home.put("number", urlParams[1]);
            phoneListArray.put(mobile);
            phoneListArray.put(home);
            jsonObject.put("phoneNumbers",phoneListArray);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Chooses between two fixed store ids by comparing AndroidConstants.STORE_NAME with one name,
     * ignoring case, and every other name gets the second id; the add, update and delete payment
     * bodies all carry it.
     */
    private String getStoreId(){
        String storeId = "";
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            storeId = "10153";
        else
            storeId = "10151";

        return storeId;
    }
}
