// Replacement for the shop's API server (app.shop.example / reader.bookstore.example, not reachable here): sign-in,
// purchase list and book downloads on 127.0.0.1, from the data files users.json, purchases.json and books/ beside it.
package shopstub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * Serves a small JSON API on a loopback port picked by the system, with users and purchases read
 * once from classpath resources under /shopstub when constructed. POST api/auth matches username
 * and password and returns that user's fields with a custom token from StubTokens. The purchase
 * list and book download need a Bearer ID token that StubTokens verifies, and they show only
 * purchases whose owners include that uid; relative picture URLs get the server's url prepended.
 * Call start() before reading url; an exception in a handler gives a 500 with "{}".
 */
class ShopServer {
    private val users = load("users.json")
    private val purchases = load("purchases.json")
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val url: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): ShopServer {
        val pool = Executors.newCachedThreadPool()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                try { handle(ex) } catch (e: Exception) { runCatching { send(ex, 500, "{}") } } finally { ex.close() }
            }
            this.executor = pool
            start()
        }
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.split("/").filter { it.isNotEmpty() }
        val purchasesPath = listOf("api", "v1", "user", "purchases")
        when {
            path == listOf("api", "auth") && ex.requestMethod == "POST" -> auth(ex)
            path == purchasesPath && ex.requestMethod == "GET" -> userOf(ex)?.let { uid ->
                val books = purchases.filter { owns(it, uid) }.map { p ->
                    val picture = p["pictureUrl"]!!.jsonPrimitive.content
                    JsonObject(p - "owners" - "file" + ("pictureUrl" to JsonPrimitive(if (picture.startsWith("http")) picture else url + picture)))
                }
                send(ex, 200, JsonObject(mapOf("data" to JsonObject(mapOf("books" to JsonArray(books))))).toString())
            } ?: send(ex, 401, "{}")
            path.size == 7 && path.take(4) == purchasesPath && path.drop(5) == listOf("book", "download") && ex.requestMethod == "GET" ->
                userOf(ex)?.let { uid -> download(ex, uid, path[4]) } ?: send(ex, 401, "{}")
            else -> send(ex, 404, "{}")
        }
    }

    private fun auth(ex: HttpExchange) {
        val request = runCatching { Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
            ?: return send(ex, 400, "{}")
        val user = users.firstOrNull {
            it["username"] == request["username"] && it["password"] == request["password"]
        } ?: return send(ex, 401, "{}")
        val userId = user["userId"]!!.jsonPrimitive.long
        send(ex, 200, buildJsonObject {
            put("userId", userId)
            for (key in listOf("customerId", "name", "email")) put(key, user[key]!!)
            put("customToken", StubTokens.issue("custom", userId.toString()))
        }.toString())
    }

    private fun download(ex: HttpExchange, uid: String, purchaseId: String) {
        val purchase = purchases.firstOrNull { it["purchaseId"]?.jsonPrimitive?.content == purchaseId && owns(it, uid) }
            ?: return send(ex, 404, "{}")
        val file = purchase["file"]!!.jsonPrimitive.content
        val bytes = ShopServer::class.java.getResourceAsStream("/shopstub/books/$file")!!.use { it.readBytes() }
        val isbn = purchase["isbn"]!!.jsonPrimitive.content
        ex.responseHeaders.add("Content-Type", if (file.endsWith(".epub")) "application/epub+zip" else "application/zip")
        ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"$isbn.${file.substringAfterLast('.')}\"")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun userOf(ex: HttpExchange): String? =
        StubTokens.verify("id", ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))

    private fun owns(purchase: JsonObject, uid: String) =
        purchase["owners"]!!.jsonArray.any { it.jsonPrimitive.content == uid }

    private fun send(ex: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun load(name: String): List<JsonObject> =
        ShopServer::class.java.getResourceAsStream("/shopstub/$name")!!.use { s ->
            Json.parseToJsonElement(s.readBytes().decodeToString()).jsonArray.map { it.jsonObject }
        }
}

fun main() {
    println(ShopServer().start().url)
}
