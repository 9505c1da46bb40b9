/*
 * Starts one application over temporary data and referential folders, plus an HTTP referential
 * server on a free port. Tests then send RPC requests and jobs through RabbitMQ and seed JSON
 * files. call opens a fresh channel per request and closes it, json parses its answer, codes turns
 * a list answer into a set, and crud runs a fixed route sequence. All tests in the JVM share this
 * one app, so rows one test creates stay visible to the others.
 */
import com.rabbitmq.client.{AMQP, RpcClient, RpcClientParams}
import fr.aquasys.daeau.Daeau
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.{JOB_EXCHANGE, RPC_EXCHANGE}
import java.nio.file.{Files, Path}
import java.util.Base64
import org.junit.Assert._
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.libs.json._
import referentialserver.ReferentialServer

import scala.jdk.CollectionConverters._

/** Starts the application once as Play does, with the referential server stand-in, and calls its routes through RabbitMQ. */
object Rpc {
  val data: Path = Files.createTempDirectory("daeau")
  val referentials: Path = Files.createTempDirectory("referentials")
  /**
   * Port 0 asks for any free port; the chosen port is read back below to build referential.url.
   */
  private val server = ReferentialServer.start(referentials.toString, 0)
  val app = new GuiceApplicationBuilder()
    .configure("daeau.data" -> data.toString, "referential.url" -> s"http://localhost:${server.getAddress.getPort}").build()
  private val headers = new AMQP.BasicProperties.Builder().headers(Map[String, AnyRef]("module" -> "TEST", "user" -> "tester").asJava).build()

  def call(key: String, body: String = ""): String = {
    val channel = RPC2.channel(app.configuration)
    // RpcClient waits up to 20000 ms for a reply before throwing. The answer bytes are decoded as
    // UTF-8, and the default empty body is sent as zero bytes.
    try new String(new RpcClient(new RpcClientParams().channel(channel).exchange(RPC_EXCHANGE).routingKey(key).timeout(20000))
      .primitiveCall(headers, body.getBytes("UTF-8")), "UTF-8")
    finally channel.close()
  }

  def json(key: String, body: String = ""): JsValue = Json.parse(call(key, body))

  def publishJob(key: String): Unit = {
    val channel = RPC2.channel(app.configuration)
    // Nothing waits for a reply, so a job's effect can appear after this returns.
    channel.basicPublish(JOB_EXCHANGE, key, null, "{}".getBytes)
    channel.close()
  }

  def write(folder: Path, name: String, rows: String): Unit = Files.write(folder.resolve(s"$name.json"), rows.getBytes("UTF-8"))

  /**
   * For example, file("a") gives fileContent "data:text/plain;base64,YQ==".
   */
  def file(content: String, insertOrUpdate: Boolean = true): String =
    Json.obj("fileContent" -> ("data:text/plain;base64," + Base64.getEncoder.encodeToString(content.getBytes("UTF-8"))),
      "insertOrUpdate" -> insertOrUpdate, "user" -> "importer").toString

  /**
   * The answer must be a JSON array of objects, and duplicate values collapse into one.
   */
  def codes(answer: String, field: String = "code"): Set[String] = Json.parse(answer).as[Seq[JsObject]].map(row => Daeau.text(row(field))).toSet

  /** Creates `row`, lists and reads it by `key`, updates it to `changed`, counts and deletes it through the given routes. */
  def crud(all: String, read: String, count: String, create: String, update: String, delete: String, key: String, row: String, changed: String): Unit = {
    assertEquals("""{"insert":1}""", call(create, row))
    assertTrue(json(all).as[Seq[JsValue]].contains(Json.parse(row)))
    assertEquals(Json.parse(row), json(read, key))
    assertEquals("""{"update":1}""", call(update, changed))
    assertEquals(Json.parse(changed), json(read, key))
    // The check is at least one rather than an exact count, because other tests' rows share the
    // table.
    assertTrue(call(count).toInt >= 1)
    assertEquals("""{"value":1}""", call(delete, key))
    assertEquals(JsNull, json(read, key))
  }
}
