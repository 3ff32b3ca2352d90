-- 替身服务的种子数据：两个图层表，几何以 WKT 存放；layers 记下每个图层表和它的编号（KQGIS 以编号指图层）
CREATE TABLE layers (layer_no INT PRIMARY KEY, table_name VARCHAR(64));
INSERT INTO layers VALUES (1, 'roads'), (2, 'parcels');

CREATE TABLE roads (id INT PRIMARY KEY, name VARCHAR(64), lanes INT, geom VARCHAR(1000));
INSERT INTO roads VALUES
    (1, 'Main Street', 4, 'LINESTRING (0 0, 10 0)'),
    (2, 'River Road', 2, 'LINESTRING (0 5, 10 5)'),
    (3, 'Hill Lane', 1, 'LINESTRING (20 20, 30 30)');

CREATE TABLE parcels (id INT PRIMARY KEY, owner VARCHAR(64), area DOUBLE, geom VARCHAR(1000));
INSERT INTO parcels VALUES
    (1, 'Chen', 12.0, 'POLYGON ((1 -1, 5 -1, 5 2, 1 2, 1 -1))'),
    (2, 'Li', 9.0, 'POLYGON ((6 6, 9 6, 9 9, 6 9, 6 6))'),
    (3, 'Wang', 16.0, 'POLYGON ((21 21, 25 21, 25 25, 21 25, 21 21))');
