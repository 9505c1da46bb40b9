// Stand-in for the SANDRE referential web server that the synchronise routes read: serves
// GET /data/referential/<name>?offset=N as the JSON array in <folder>/<name>.json, from row N, 5000 rows a page.
// Start: mvn exec:java -Dexec.mainClass=referentialserver.ReferentialServer -Dexec.args="<folder> [port]"
package referentialserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.{Files, Paths}
import play.api.libs.json.{JsArray, Json}

object ReferentialServer {
  def start(folder: String, port: Int): HttpServer = {
    val server = HttpServer.create(new InetSocketAddress("localhost", port), 0)
    server.createContext("/data/referential/", exchange => {
      val name = exchange.getRequestURI.getPath.stripPrefix("/data/referential/")
      val offset = Option(exchange.getRequestURI.getQuery).map(_.stripPrefix("offset=").toInt).getOrElse(0)
      val file = Paths.get(folder, s"$name.json")
      val (status, body) =
        if (Files.exists(file)) (200, JsArray(Json.parse(Files.readAllBytes(file)).as[JsArray].value.slice(offset, offset + 5000)).toString)
        else (404, "[]")
      exchange.getResponseHeaders.add("Content-Type", "application/json")
      exchange.sendResponseHeaders(status, body.getBytes("UTF-8").length)
      exchange.getResponseBody.write(body.getBytes("UTF-8"))
      exchange.close()
    })
    server.start()
    server
  }

  def main(args: Array[String]): Unit = start(args(0), args.lift(1).fold(9100)(_.toInt))
}
