// Stand-in for an Exchange server's EWS SOAP endpoint (EWS/Exchange.asmx): the operations the mail
// module's EWS back end calls (GetFolder, FindFolder, FindItem, GetItem, CreateItem, UpdateItem,
// MoveItem, CopyItem, DeleteItem), answered from mailboxes kept in memory. A mailbox is chosen by
// the X-AnchorMailbox header the back end sends; sending delivers to the inboxes of recipients
// that have a mailbox here. A message carrying a calendar REQUEST is listed as a meeting request;
// accepting, tentatively accepting or declining it (CreateItem with AcceptItem, ...) records the
// answer on the item and sends the organizer a reply. A mailbox given a password (Mailboxes.user)
// answers only requests that sign in with it (HTTP Basic); others get 401, as a server refusing a
// wrong password does.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EwsEndpoints implements StandInServer.Endpoints {

    private static final Map<StandInServer, Mailboxes> SERVERS = new WeakHashMap<>();

    /** The mailboxes a server keeps. */
    public static synchronized Mailboxes mailboxes(StandInServer server) {
        return SERVERS.computeIfAbsent(server, s -> new Mailboxes());
    }

    /** The path to give the app as the Exchange server URL, relative to the server's base URL. */
    public static final String PATH = "EWS/Exchange.asmx";

    @Override
    public void register(StandInServer server) {
        Mailboxes mailboxes = mailboxes(server);
        server.route("POST", "EWS", request -> {
            String mailbox = header(request, "X-AnchorMailbox");
            // A mailbox that was given no password, or that does not exist yet, answers every
            // request whatever its credentials, and only HTTP Basic is checked; Exchange requires
            // every request to authenticate and also accepts other schemes such as NTLM.
            if (!mailboxes.signedIn(mailbox == null ? "" : mailbox, header(request, "Authorization"))) {
                StandInServer.Reply refused = StandInServer.Reply.bytes(401, new byte[0], "text/plain");
                refused.headers.put("WWW-Authenticate", "Basic realm=\"EWS\"");
                return refused;
            }
            // The mailbox is picked from the X-AnchorMailbox header alone, so a request without it
            // works on the mailbox keyed by the empty string; Exchange acts for the signed-in user
            // and treats this header only as a routing hint.
            String xml = mailboxes.answer(mailbox == null ? "" : mailbox.toLowerCase(Locale.ROOT), request.body);
            return StandInServer.Reply.bytes(200, xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
        });
    }

    private static String header(StandInServer.Request request, String name) {
        for (Map.Entry<String, String> e : request.headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    /** One stored item. */
    public static class Item {
        public String id;
        public String folderId;
        public byte[] mime;
        public boolean isRead;
        public String subject;
        public String from;
        public List<String> to = new ArrayList<>();
        public String messageId;
        public Date sent;
        /** A meeting request (text/calendar with METHOD:REQUEST), and the answer given to it. */
        public boolean meetingRequest;
        public String meetingResponse;
    }

    /** One user's folders and items. */
    public static class Mailbox {
        public final Map<String, String> folders = new LinkedHashMap<>();
        public final Map<String, Item> items = new LinkedHashMap<>();
        /** The password a request for this mailbox must sign in with; null: any. */
        String password;

        Mailbox() {
            // The distinguished names themselves serve as folder ids here, while Exchange hands
            // out long opaque folder ids, so code that compares ids against these names passes
            // here only.
            folders.put("inbox", "Inbox");
            folders.put("drafts", "Drafts");
            folders.put("sentitems", "Sent Items");
            folders.put("deleteditems", "Deleted Items");
        }

        public synchronized List<Item> itemsIn(String folderId) {
            List<Item> result = new ArrayList<>();
            for (Item item : items.values()) if (item.folderId.equals(folderId)) result.add(item);
            return result;
        }
    }

    /** All mailboxes of one server, by lower-case address. */
    public static class Mailboxes {
        private final Map<String, Mailbox> boxes = new LinkedHashMap<>();
        private final AtomicLong ids = new AtomicLong();

        public synchronized Mailbox mailbox(String address) {
            return boxes.computeIfAbsent(address.toLowerCase(Locale.ROOT), a -> new Mailbox());
        }

        /** The mailbox of address, which from now on answers only requests signed in with password. */
        public synchronized Mailbox user(String address, String password) {
            Mailbox box = mailbox(address);
            box.password = password;
            return box;
        }

        /** Whether a request for address's mailbox with this Authorization header may be answered. */
        synchronized boolean signedIn(String address, String authorization) {
            Mailbox box = boxes.get(address.toLowerCase(Locale.ROOT));
            if (box == null || box.password == null) return true;
            if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) return false;
            String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            String user = colon < 0 ? credentials : credentials.substring(credentials.lastIndexOf('\\', colon) + 1, colon);
            return colon > 0 && user.equalsIgnoreCase(address) && credentials.substring(colon + 1).equals(box.password);
        }

        public synchronized boolean has(String address) {
            return boxes.containsKey(address.toLowerCase(Locale.ROOT));
        }

        /** Stores a raw RFC 822 message in a folder of the mailbox and returns its item. */
        public synchronized Item deliver(String address, String folderId, String rawMime) {
            Item item = parse(rawMime.getBytes(StandardCharsets.UTF_8));
            item.id = "item-" + ids.incrementAndGet();
            item.folderId = folderId;
            mailbox(address).items.put(item.id, item);
            return item;
        }

        synchronized String answer(String address, String body) {
            Mailbox box = mailbox(address);
            String op = first(body, "<(?:\\w+:)?(GetFolder|FindFolder|FindItem|GetItem|CreateItem|UpdateItem|MoveItem|CopyItem|DeleteItem)[\\s>]");
            if (op == null) return fault("Unsupported operation");
            switch (op) {
                case "GetFolder": return getFolder(box, body);
                // The body is ignored: every call lists the same fixed folders, with
                // ChildFolderCount 0, whatever parent folder or traversal was asked for, unlike
                // Exchange, which lists the children of the given folder.
                case "FindFolder": return findFolder(box);
                case "FindItem": return findItem(box, body);
                case "GetItem": return getItem(box, body);
                case "CreateItem": return createItem(address, box, body);
                case "UpdateItem": return updateItem(box, body);
                case "MoveItem": return moveOrCopy(box, body, "MoveItem", true);
                case "CopyItem": return moveOrCopy(box, body, "CopyItem", false);
                default: return deleteItem(box, body);
            }
        }

        private String getFolder(Mailbox box, String body) {
            StringBuilder sb = new StringBuilder();
            for (String folderId : folderIds(body)) {
                if (!box.folders.containsKey(folderId)) {
                    sb.append(error("GetFolder", "ErrorFolderNotFound"));
                    continue;
                }
                List<Item> items = box.itemsIn(folderId);
                int unread = 0;
                for (Item item : items) if (!item.isRead) unread++;
                sb.append("<m:GetFolderResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Folders>")
                        .append(folderXml(box, folderId, items.size(), unread))
                        .append("</m:Folders></m:GetFolderResponseMessage>");
            }
            return envelope("GetFolderResponse", sb.toString());
        }

        private String findFolder(Mailbox box) {
            StringBuilder sb = new StringBuilder();
            for (String folderId : box.folders.keySet()) {
                List<Item> items = box.itemsIn(folderId);
                int unread = 0;
                for (Item item : items) if (!item.isRead) unread++;
                sb.append(folderXml(box, folderId, items.size(), unread));
            }
            return envelope("FindFolderResponse", "<m:FindFolderResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                    + "<m:RootFolder TotalItemsInView=\"" + box.folders.size() + "\" IncludesLastItemInRange=\"true\"><t:Folders>"
                    + sb + "</t:Folders></m:RootFolder></m:FindFolderResponseMessage>");
        }

        private String findItem(Mailbox box, String body) {
            List<String> parents = folderIds(body);
            String folderId = parents.isEmpty() ? "inbox" : parents.get(0);
            List<Item> items = box.itemsIn(folderId);
            // The only restriction understood is equality on InternetMessageId; any other
            // restriction or sort order is ignored and the whole folder is listed, where Exchange
            // would filter it.
            String wantedMessageId = first(body, "message:InternetMessageId\"/>\\s*<t:FieldURIOrConstant>\\s*<t:Constant Value=\"([^\"]*)\"");
            if (wantedMessageId != null) {
                List<Item> matching = new ArrayList<>();
                for (Item item : items) if (wantedMessageId.equals(item.messageId)) matching.add(item);
                items = matching;
            }
            // newest first, as Exchange lists a folder by default
            List<Item> ordered = new ArrayList<>(items);
            java.util.Collections.reverse(ordered);
            int offset = intAttr(body, "Offset", 0);
            int max = intAttr(body, "MaxEntriesReturned", Integer.MAX_VALUE);
            boolean idOnly = "IdOnly".equals(first(body, "<t:BaseShape>(\\w+)</t:BaseShape>"));
            StringBuilder sb = new StringBuilder();
            int end = (int) Math.min((long) offset + max, ordered.size());
            for (int i = offset; i < end; i++) sb.append(itemXml(ordered.get(i), idOnly, false));
            return envelope("FindItemResponse", "<m:FindItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                    + "<m:RootFolder IndexedPagingOffset=\"" + end + "\" TotalItemsInView=\"" + ordered.size() + "\" IncludesLastItemInRange=\"" + (end >= ordered.size()) + "\"><t:Items>"
                    + sb + "</t:Items></m:RootFolder></m:FindItemResponseMessage>");
        }

        private String getItem(Mailbox box, String body) {
            boolean idOnly = "IdOnly".equals(first(body, "<t:BaseShape>(\\w+)</t:BaseShape>"));
            boolean mime = body.contains("item:MimeContent");
            boolean isRead = body.contains("message:IsRead");
            StringBuilder sb = new StringBuilder();
            for (String id : itemIds(body)) {
                Item item = box.items.get(id);
                if (item == null) {
                    sb.append(error("GetItem", "ErrorItemNotFound"));
                    continue;
                }
                String xml = idOnly && isRead
                        ? "<t:Message>" + idXml(item) + "<t:IsRead>" + item.isRead + "</t:IsRead></t:Message>"
                        : itemXml(item, idOnly, mime);
                sb.append("<m:GetItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items>")
                        .append(xml).append("</m:Items></m:GetItemResponseMessage>");
            }
            return envelope("GetItemResponse", sb.toString());
        }

        private String createItem(String address, Mailbox box, String body) {
            String disposition = first(body, "MessageDisposition=\"(\\w+)\"");
            String response = first(body, "<t:(AcceptItem|TentativelyAcceptItem|DeclineItem)[\\s>]");
            if (response != null) return respondToMeeting(address, box, body, response);
            String base64 = first(body, "<t:MimeContent[^>]*>([^<]*)</t:MimeContent>");
            if (base64 == null) return fault("CreateItem needs MimeContent");
            String raw = new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
            StringBuilder items = new StringBuilder();
            // Delivery goes only to To addresses that have a mailbox here, because parse reads no
            // Cc or Bcc headers; SendAndSaveCopy always saves to Sent Items, even where Exchange
            // would honour a SavedItemFolderId.
            if ("SendOnly".equals(disposition) || "SendAndSaveCopy".equals(disposition)) {
                Item sent = deliver(address, "sentitems", raw);
                sent.isRead = true;
                for (String recipient : sent.to) {
                    if (has(recipient)) deliver(recipient, "inbox", raw);
                }
            } else {
                List<String> saved = folderIds(body);
                Item item = deliver(address, saved.isEmpty() ? "drafts" : saved.get(0), raw);
                items.append("<t:Message>").append(idXml(item)).append("</t:Message>");
            }
            return envelope("CreateItemResponse", "<m:CreateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items>"
                    + items + "</m:Items></m:CreateItemResponseMessage>");
        }

        private String respondToMeeting(String address, Mailbox box, String body, String response) {
            Item request = box.items.get(first(body, "<t:ReferenceItemId Id=\"([^\"]+)\""));
            if (request == null || !request.meetingRequest) {
                return envelope("CreateItemResponse", error("CreateItem", "ErrorItemNotFound"));
            }
            // Only the answer is recorded, and the organizer receives a plain-text message;
            // Exchange would also update the calendar and send a real meeting response item.
            request.meetingResponse = response.replace("Item", "");
            String verb = "AcceptItem".equals(response) ? "Accepted" : "DeclineItem".equals(response) ? "Declined" : "Tentative";
            String reply = "From: " + address + "\r\nTo: " + request.from + "\r\nSubject: " + verb + ": "
                    + (request.subject == null ? "" : request.subject) + "\r\n\r\n" + verb + "\r\n";
            if (request.from != null && has(request.from)) deliver(request.from, "inbox", reply);
            return envelope("CreateItemResponse", "<m:CreateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items/></m:CreateItemResponseMessage>");
        }

        private String updateItem(Mailbox box, String body) {
            StringBuilder sb = new StringBuilder();
            Matcher change = Pattern.compile("<t:ItemChange>(.*?)</t:ItemChange>", Pattern.DOTALL).matcher(body);
            while (change.find()) {
                String part = change.group(1);
                Item item = box.items.get(first(part, "<t:ItemId Id=\"([^\"]*)\""));
                if (item == null) {
                    sb.append(error("UpdateItem", "ErrorItemNotFound"));
                    continue;
                }
                String read = first(part, "<t:IsRead>(\\w+)</t:IsRead>");
                // IsRead is the only field applied, yet every change is reported as a success, so
                // other field updates are silently dropped, which Exchange would apply.
                if (read != null) item.isRead = Boolean.parseBoolean(read);
                sb.append("<m:UpdateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items><t:Message>")
                        .append(idXml(item)).append("</t:Message></m:Items><m:ConflictResults><t:Count>0</t:Count></m:ConflictResults></m:UpdateItemResponseMessage>");
            }
            return envelope("UpdateItemResponse", sb.toString());
        }

        private String moveOrCopy(Mailbox box, String body, String op, boolean move) {
            String toFolder = first(body, "<m:ToFolderId>\\s*<t:(?:Distinguished)?FolderId Id=\"([^\"]*)\"");
            StringBuilder sb = new StringBuilder();
            for (String id : itemIds(body)) {
                Item item = box.items.get(id);
                if (item == null || toFolder == null || !box.folders.containsKey(toFolder)) {
                    sb.append(error(op, "ErrorItemNotFound"));
                    continue;
                }
                Item target = copyOf(item);
                target.id = "item-" + ids.incrementAndGet();
                target.folderId = toFolder;
                if (move) box.items.remove(item.id);
                box.items.put(target.id, target);
                sb.append("<m:").append(op).append("ResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items><t:Message>")
                        .append(idXml(target)).append("</t:Message></m:Items></m:").append(op).append("ResponseMessage>");
            }
            return envelope(op + "Response", sb.toString());
        }

        private String deleteItem(Mailbox box, String body) {
            StringBuilder sb = new StringBuilder();
            for (String id : itemIds(body)) {
                // Items are removed outright whatever DeleteType asks for, where Exchange's
                // MoveToDeletedItems would move them to Deleted Items.
                boolean removed = box.items.remove(id) != null;
                sb.append(removed
                        ? "<m:DeleteItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode></m:DeleteItemResponseMessage>"
                        : error("DeleteItem", "ErrorItemNotFound"));
            }
            return envelope("DeleteItemResponse", sb.toString());
        }

        private static Item copyOf(Item item) {
            Item copy = new Item();
            copy.mime = item.mime;
            copy.isRead = item.isRead;
            copy.subject = item.subject;
            copy.from = item.from;
            copy.to = new ArrayList<>(item.to);
            copy.messageId = item.messageId;
            copy.sent = item.sent;
            return copy;
        }

        private String folderXml(Mailbox box, String folderId, int total, int unread) {
            // ChangeKey is always "ck" and is never checked, so no update ever conflicts; Exchange
            // issues a new change key on every modification.
            return "<t:Folder><t:FolderId Id=\"" + folderId + "\" ChangeKey=\"ck\"/><t:DisplayName>" + esc(box.folders.get(folderId))
                    + "</t:DisplayName><t:TotalCount>" + total + "</t:TotalCount><t:ChildFolderCount>0</t:ChildFolderCount><t:UnreadCount>"
                    + unread + "</t:UnreadCount></t:Folder>";
        }
    }

    private static String idXml(Item item) {
        return "<t:ItemId Id=\"" + item.id + "\" ChangeKey=\"ck\"/>";
    }

    private static String itemXml(Item item, boolean idOnly, boolean mime) {
        String element = item.meetingRequest ? "t:MeetingRequest" : "t:Message";
        StringBuilder sb = new StringBuilder("<" + element + ">");
        if (mime) {
            sb.append("<t:MimeContent CharacterSet=\"UTF-8\">").append(Base64.getEncoder().encodeToString(item.mime)).append("</t:MimeContent>");
        }
        sb.append(idXml(item));
        if (!idOnly) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = format.format(item.sent == null ? new Date(0) : item.sent);
            sb.append("<t:ParentFolderId Id=\"").append(item.folderId).append("\" ChangeKey=\"ck\"/>")
                    .append("<t:ItemClass>").append(item.meetingRequest ? "IPM.Schedule.Meeting.Request" : "IPM.Note").append("</t:ItemClass>")
                    .append("<t:Subject>").append(esc(item.subject == null ? "" : item.subject)).append("</t:Subject>")
                    .append("<t:DateTimeReceived>").append(date).append("</t:DateTimeReceived>")
                    .append("<t:Size>").append(item.mime.length).append("</t:Size>")
                    .append("<t:DateTimeSent>").append(date).append("</t:DateTimeSent>")
                    .append("<t:DateTimeCreated>").append(date).append("</t:DateTimeCreated>")
                    .append("<t:HasAttachments>false</t:HasAttachments>")
                    .append("<t:IsDraft>").append("drafts".equals(item.folderId)).append("</t:IsDraft>")
                    .append("<t:ToRecipients>");
            for (String to : item.to) sb.append(mailboxXml(to));
            sb.append("</t:ToRecipients><t:CcRecipients></t:CcRecipients><t:BccRecipients></t:BccRecipients>");
            if (item.from != null) sb.append("<t:From>").append(mailboxXml(item.from)).append("</t:From>");
            if (item.messageId != null) sb.append("<t:InternetMessageId>").append(esc(item.messageId)).append("</t:InternetMessageId>");
            sb.append("<t:IsRead>").append(item.isRead).append("</t:IsRead>");
        }
        return sb.append("</").append(element).append(">").toString();
    }

    private static String mailboxXml(String address) {
        return "<t:Mailbox><t:Name>" + esc(address) + "</t:Name><t:EmailAddress>" + esc(address)
                + "</t:EmailAddress><t:RoutingType>SMTP</t:RoutingType></t:Mailbox>";
    }

    /** Reads the headers the listing shows from a raw message. */
    static Item parse(byte[] raw) {
        Item item = new Item();
        item.mime = raw;
        String text = new String(raw, StandardCharsets.UTF_8).replace("\r\n", "\n");
        int end = text.indexOf("\n\n");
        String headers = (end < 0 ? text : text.substring(0, end)).replaceAll("\n[ \t]+", " ");
        for (String line : headers.split("\n")) {
            int colon = line.indexOf(':');
            if (colon <= 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            switch (name) {
                case "subject": item.subject = value; break;
                case "from": item.from = address(value); break;
                case "message-id": item.messageId = value; break;
                case "to":
                    for (String part : value.split(",")) {
                        String a = address(part);
                        if (!a.isEmpty()) item.to.add(a);
                    }
                    break;
                case "date":
                    try {
                        item.sent = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(value);
                    } catch (java.text.ParseException ignored) {
                        item.sent = new Date();
                    }
                    break;
                default:
            }
        }
        if (item.sent == null) item.sent = new Date();
        String upper = text.toUpperCase(Locale.ROOT);
        item.meetingRequest = upper.contains("TEXT/CALENDAR") && upper.contains("METHOD:REQUEST");
        return item;
    }

    private static String address(String value) {
        Matcher m = Pattern.compile("<([^>]+)>").matcher(value);
        return (m.find() ? m.group(1) : value).trim().toLowerCase(Locale.ROOT);
    }

    private static List<String> folderIds(String body) {
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("<t:(?:Distinguished)?FolderId Id=\"([^\"]*)\"").matcher(body);
        while (m.find()) ids.add(m.group(1));
        return ids;
    }

    private static List<String> itemIds(String body) {
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("<t:ItemId Id=\"([^\"]*)\"").matcher(body);
        while (m.find()) ids.add(m.group(1));
        return ids;
    }

    private static int intAttr(String body, String name, int fallback) {
        String v = first(body, name + "=\"(\\d+)\"");
        return v == null ? fallback : Integer.parseInt(v);
    }

    private static String first(String text, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String error(String op, String code) {
        return "<m:" + op + "ResponseMessage ResponseClass=\"Error\"><m:MessageText>" + code + "</m:MessageText><m:ResponseCode>"
                + code + "</m:ResponseCode><m:DescriptiveLinkKey>0</m:DescriptiveLinkKey></m:" + op + "ResponseMessage>";
    }

    private static String envelope(String response, String messages) {
        // The version header is fixed at Exchange2010_SP2 whatever RequestServerVersion the
        // request names.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Header>"
                + "<h:ServerVersionInfo MajorVersion=\"14\" MinorVersion=\"2\" MajorBuildNumber=\"0\" MinorBuildNumber=\"0\" Version=\"Exchange2010_SP2\""
                + " xmlns:h=\"http://schemas.microsoft.com/exchange/services/2006/types\"/></s:Header><s:Body>"
                + "<m:" + response + " xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
                + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"><m:ResponseMessages>"
                + messages + "</m:ResponseMessages></m:" + response + "></s:Body></s:Envelope>";
    }

    private static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>" + esc(message) + "</faultstring></s:Fault></s:Body></s:Envelope>";
    }
}
